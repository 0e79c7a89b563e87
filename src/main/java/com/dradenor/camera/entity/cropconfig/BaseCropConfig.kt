/*
 * Holds the crop screen's options and moves them between Android components as a Parcelable. The
 * Parcel constructor reads the six fields in exactly the order writeToParcel writes them, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.dradenor.camera.entity.cropconfig

import android.os.Parcel
import android.os.Parcelable

open class BaseCropConfig() : Parcelable {
    var showRotate: Boolean = true;
    var backText: String = "重拍"
    var paperCropRatio: Boolean = false
    var showPaperUploadBlurTip: Boolean = false //期末纸质卷压缩模糊提示入口判断是否在纸质卷裁切页
    var savePicture: Boolean = false //是否是保存本地图片, 默认是不是
    var requestSingleInterface: Boolean = false;

    /**
     * Reads must mirror writeToParcel field for field, because adding or reordering a field on
     * only one side shifts every later value. Any nonzero byte reads back as true.
     */
    constructor(parcel: Parcel) : this() {
        showRotate = parcel.readByte() != 0.toByte()
        // A null string in the parcel becomes an empty backText rather than the default.
        backText = parcel.readString() ?: ""
        paperCropRatio = parcel.readByte() != 0.toByte()
        showPaperUploadBlurTip = parcel.readByte() != 0.toByte()
        savePicture = parcel.readByte() != 0.toByte()
        requestSingleInterface = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (showRotate) 1 else 0)
        parcel.writeString(backText)
        parcel.writeByte(if (paperCropRatio) 1 else 0)
        parcel.writeByte(if (showPaperUploadBlurTip) 1 else 0)
        parcel.writeByte(if (savePicture) 1 else 0)
        parcel.writeByte(if (requestSingleInterface) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseCropConfig> {
        override fun createFromParcel(parcel: Parcel): BaseCropConfig {
            return BaseCropConfig(parcel)
        }

        override fun newArray(size: Int): Array<BaseCropConfig?> {
            return arrayOfNulls(size)
        }
    }
}
