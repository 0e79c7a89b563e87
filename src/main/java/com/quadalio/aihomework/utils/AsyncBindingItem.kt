/*
 * Pairs a key and layout with a binding filled on another thread.
 */
package com.quadalio.aihomework.utils

import androidx.databinding.ViewDataBinding

data class AsyncBindingItem<Binding : ViewDataBinding>(val inflateKey: String, val layoutResId: Int, @Volatile var binding: Binding? = null)
