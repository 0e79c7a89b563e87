/*
 * Holds a bubble's drawing state: outline path, bounds, label, index and center. It makes that
 * state Parcelable. Only x, y, content and isSelected pass through a parcel. Path, bounds, edges,
 * index and rote fall back to their defaults on the other side. CREATOR rebuilds a plain
 * BaseBubble, so a parceled subclass instance returns as the base type.
 */
package com.homework.searchai.ui.draw.base

import android.graphics.Path
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

open class BaseBubble() : Parcelable {
    @JvmField
    var pathRectF = RectF()
    @JvmField
    var path = Path()
    @JvmField
    var content: String = ""
    @JvmField
    var rote: Int = 0
    @JvmField
    var index = 0
    @JvmField
    var pathTop: Float = 0.toFloat()
    @JvmField
    var pathBottom: Float = 0.toFloat()
    @JvmField
    var pathLeft: Float = 0.toFloat()
    @JvmField
    var pathRight: Float = 0.toFloat()
    @JvmField
    var x = 0f
    @JvmField
    var y = 0f
    var isSelected = false
    /**
     * Reads in the same order that writeToParcel writes. A null string becomes empty, and any
     * nonzero byte means selected.
     */
    constructor(parcel: Parcel) : this() {
        x = parcel.readFloat()
        y = parcel.readFloat()
        content = parcel.readString() ?: ""
        isSelected = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(x)
        parcel.writeFloat(y)
        parcel.writeString(content)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseBubble> = object : Parcelable.Creator<BaseBubble> {
            override fun createFromParcel(parcel: Parcel): BaseBubble? {
                return BaseBubble(parcel)
            }

            override fun newArray(size: Int): Array<BaseBubble?> {
                return arrayOfNulls(size)
            }
        }
    }


}
