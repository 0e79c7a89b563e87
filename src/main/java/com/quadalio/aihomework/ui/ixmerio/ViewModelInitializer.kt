/*
 * Supplies the IxmeRioViewModel for a ViewModelStoreOwner through a ViewModelProvider built with
 * ServiceLocator.VMFactory, stored under the given key when one is set, otherwise under the
 * provider's default key.
 */
package com.quadalio.aihomework.ui.ixmerio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import androidx.lifecycle.ViewModelStoreOwner as ViewModelHolder
import app.core.ServiceLocator

class ViewModelInitializer(val key: String?, val holder: ViewModelHolder) : () -> ViewModel {
    override operator fun invoke(): ViewModel =
        key?.let { ViewModelProvider(holder, ServiceLocator.VMFactory).get(it, IxmeRioViewModel::class.java) }
            ?: ViewModelProvider(holder, ServiceLocator.VMFactory).get(IxmeRioViewModel::class.java)
}
