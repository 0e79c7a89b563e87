/*
 * Holds an image as a remote URL plus an optional local Uri, and implements Parcelable by hand:
 * writeToParcel writes the string and then the Uri, and the nested Creator, published through
 * CREATOR, reads them back in that order.
 */
package com.quadalio.aihomework.data.common

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class CommunityImg(
    var remoteUrl: String = "",
    val localUri: Uri? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(remoteUrl)
        parcel.writeParcelable(localUri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CommunityImg> {
        override fun createFromParcel(parcel: Parcel): CommunityImg {
            // The read order must match writeToParcel. The non-null assertion holds because
            // remoteUrl is a non-null String.
            return CommunityImg(
                parcel.readString()!!,
                parcel.readParcelable(CommunityImg::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<CommunityImg?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityImg> = Creator()
    }
}
