package com.dradenor.camera.enter

class SDKDelegate private constructor() : ICameraSDKDelegate {
    companion object {
        private var delegateImpl: ICameraSDKDelegate? = null

        // Falls back to an empty implementation when no delegate was set
        @JvmStatic
        val instance: ICameraSDKDelegate
            /**
             * While no delegate is set, every read builds a new empty implementation. Do not rely
             * on instance identity.
             */
            @Synchronized get() = delegateImpl ?: EmptySDKDelegateImpl()

        @JvmStatic
        fun setDelegate(
            delegate: ICameraSDKDelegate?
        ) {
            // Passing null restores the empty fallback on the next read.
            delegateImpl = delegate
        }
    }
}
