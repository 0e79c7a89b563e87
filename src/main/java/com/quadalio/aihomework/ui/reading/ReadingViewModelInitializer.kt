/*
 * Builds the ReadingViewModel for a lazy delegate using ServiceLocator.VMFactory in the holder's
 * store: a non-null name is used as the ViewModelProvider key, and a null name falls back to the
 * class's default key.
 */
package com.quadalio.aihomework.ui.reading

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner as ViewModelHolder
import app.core.ServiceLocator

class ReadingViewModelInitializer(
    private val name: String?, private val holder: ViewModelHolder
) : Function0<ReadingViewModel> {
    override fun invoke(): ReadingViewModel = (name?.let {
        ViewModelProvider(
            holder, ServiceLocator.VMFactory
        )[it, ReadingViewModel::class.java]
    }) ?: ViewModelProvider(
        holder, ServiceLocator.VMFactory
    )[ReadingViewModel::class.java]
}
