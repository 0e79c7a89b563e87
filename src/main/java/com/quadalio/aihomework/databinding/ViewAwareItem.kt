package com.quadalio.aihomework.databinding

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A row that works on its views itself each time it is bound. */
interface ViewAwareItem {
    fun onBind(binding: ViewDataBinding, recyclerView: RecyclerView)
}
