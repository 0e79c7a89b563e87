package com.dradenor.camera.entity

import android.os.Binder

/** Carries a picture's bytes inside a Bundle as a binder, so a large picture is not copied into the Bundle. */
class IntentTransmitBinder : Binder() {
    private var data: ByteArray? = null

    fun setByteArray(bytes: ByteArray) {
        data = bytes
    }

    fun getByteArray(): ByteArray? = data
}
