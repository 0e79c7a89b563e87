package com.dradenor.camera.entity

import android.os.Parcel
import android.os.Parcelable

/** The kind of a photo the app takes or picks; each kind keeps its file under its own name. */
enum class PhotoId : Parcelable {
    ASK, HEADER, MULTIPLE_CAMERA, ADD_INFO_ALBUM, PAPER_UPLOAD;

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PhotoId> {
        override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<PhotoId>(size)
    }
}
