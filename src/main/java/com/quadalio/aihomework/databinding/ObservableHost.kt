package com.quadalio.aihomework.databinding

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

/** An Observable for classes that can't extend BaseObservable: they only hold the callbacks. */
interface ObservableHost : Observable {
    var callbacks: PropertyChangeRegistry?

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        (callbacks ?: PropertyChangeRegistry().also { callbacks = it }).add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks?.remove(callback)
    }

    fun notifyChange() {
        callbacks?.notifyCallbacks(this, 0, null)
    }

    fun notifyPropertyChanged(fieldId: Int) {
        callbacks?.notifyCallbacks(this, fieldId, null)
    }
}
