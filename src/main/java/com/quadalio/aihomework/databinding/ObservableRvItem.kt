package com.quadalio.aihomework.databinding

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

/**
 * A list row whose bound views follow its changes: notifyPropertyChanged tells the bindings
 * registered on it.
 */
abstract class ObservableRvItem : RvItem(), Observable {
    @Transient
    private var callbacks: PropertyChangeRegistry? = null

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        val registry = callbacks ?: PropertyChangeRegistry().also { callbacks = it }
        registry.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks?.remove(callback)
    }

    fun notifyPropertyChanged(fieldId: Int) {
        callbacks?.notifyCallbacks(this, fieldId, null)
    }
}
