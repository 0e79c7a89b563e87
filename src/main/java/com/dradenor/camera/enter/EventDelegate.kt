package com.dradenor.camera.enter

class EventDelegate private constructor(): ICameraEventDelegate{
    companion object {
        private var delegateImpl: ICameraEventDelegate? = null

        // Falls back to an empty implementation when no delegate is set
        @JvmStatic
        val instance: ICameraEventDelegate
            /**
             * With no delegate set, a new empty instance is created on every read, so callers
             * should not rely on getting the same object twice.
             */
            @Synchronized get() = delegateImpl ?: EmptyEventDelegateImpl()

        @JvmStatic
        fun setDelegate(delegate: ICameraEventDelegate?) {
            // Passing null restores the empty fallback. This setter is not synchronized, unlike
            // the getter.
            delegateImpl = delegate
        }
    }
}
