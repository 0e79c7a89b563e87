/*
 * Holds an image path and its degree value, and can be passed as either Serializable or
 * Parcelable.
 */
package com.quadalio.aihomework.data.common

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class CaptureImage(val path: String, val degree: Int) : Serializable, Parcelable {

    /**
     * Reads the fields in the same order that writeToParcel writes them; a null path comes back as
     * an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeInt(degree)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field that Parcelable unpacking looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<CaptureImage> {
        override fun createFromParcel(parcel: Parcel): CaptureImage {
            return CaptureImage(parcel)
        }

        override fun newArray(size: Int): Array<CaptureImage?> {
            return arrayOfNulls(size)
        }
    }

}
