/*
 * Builds the PlusViewModel for a lazy delegate using ServiceLocator.VMFactory in the holder's
 * store: a non-null name is used as the ViewModelProvider key, while null makes let yield null and
 * the elvis falls back to the class's default key.
 */
package com.quadalio.aihomework.ui.plus

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner as ViewModelHolder
import app.core.ServiceLocator

class PlusViewModelInitializer(
    private val name: String?, private val holder: ViewModelHolder
) : Function0<PlusViewModel> {
    override fun invoke(): PlusViewModel = (name?.let {
        ViewModelProvider(
            holder, ServiceLocator.VMFactory
        )[it, PlusViewModel::class.java]
    }) ?: ViewModelProvider(
        holder, ServiceLocator.VMFactory
    )[PlusViewModel::class.java]
}
