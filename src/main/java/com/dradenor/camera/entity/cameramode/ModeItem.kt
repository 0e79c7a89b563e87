/*
 * Holds the settings of one camera mode tab as mutable fields with defaults, and moves them
 * between Android components through Parcelable. Subclasses override values in init blocks, which
 * run after these defaults. The Parcel constructor and writeToParcel must list fields in the same
 * order with matching types, because Parcel data carries no field names. CREATOR always rebuilds a
 * plain ModeItem, so a subclass comes back as the base type with the same field values.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcel
import android.os.Parcelable
import com.dradenor.camera.R
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import globals.AppGlobals as InitApplication
open class ModeItem() : Parcelable {
    /**
     * Stored as a fully qualified class name string, so writeToParcel can write it as a plain
     * string.
     */
    var strategyClass: String = BaseCameraStrategy::class.java.name
    /**
     * Read from string resources each time an instance is built, including inside the Parcel
     * constructor before it is overwritten.
     */
    var name: String = InitApplication.getApplication().getString(R.string.camera_base_default_tab_name)
    /**
     * Defaults to -1. Each subclass preset assigns its own non-negative id.
     */
    var id: Int = -1
    var statistic: String = "-1"
    var photoId: PhotoId = PhotoId.ASK //带进来的图片类型
    var bottomTip: String = InitApplication.getApplication().getString(R.string.camera_base_default_middle_toast_text) //相机蒙层下方文字
    var showGallery = true //onShow调相册入口

    //执行下裁边
    var cropRatio = 1.0f
    var permissionUrl: String = "https://base-vue.example/static/hy/base-vue/photo-guide.html" //权限未通过的跳转url

    var galleryMaxPhotoCount:Int = 1

    //是否需要Tip
    var needTip = false

    //需要改变中间图标
    var middleDrawable = 0

    //不裁边
    var noCrop = false

    //更换底下文字模式
    var showMiddleTextToastOnly = false

    //顶部是否展示范例
    var haveTopExample = false //默认不开启

    var supportIconRote = false
    var needReLocationMode:Boolean = false //开启点击之后重新选题模式


    var uiRotation: Int = 0

    //是否弹出换拍改变dialog
    var modeChangeShowDialog:Boolean = false

    var showPaperOverLay:Boolean = false

    /**
     * Calls this() first, so every default is computed and then overwritten in writeToParcel's
     * order. A null string falls back to the base strategy name for strategyClass and to an empty
     * string for the other strings. A null photoId falls back to ASK.
     */
    constructor(parcel: Parcel) : this() {
        strategyClass = parcel.readString()?:BaseCameraStrategy::class.java.name
        name = parcel.readString()?:""
        id = parcel.readInt()
        statistic = parcel.readString()?:""
        photoId = parcel.readParcelable(PhotoId::class.java.classLoader)?:PhotoId.ASK
        // Booleans travel as bytes, and any nonzero byte reads back as true.
        needTip = parcel.readByte() != 0.toByte()
        middleDrawable = parcel.readInt()
        bottomTip = parcel.readString()?:""
        showGallery = parcel.readByte() != 0.toByte()
        cropRatio = parcel.readFloat()
        noCrop = parcel.readByte() != 0.toByte()
        permissionUrl = parcel.readString()?:""
        showMiddleTextToastOnly = parcel.readByte() != 0.toByte()
        haveTopExample = parcel.readByte() != 0.toByte()
        supportIconRote = parcel.readByte() != 0.toByte()
        needReLocationMode = parcel.readByte() != 0.toByte()
        uiRotation = parcel.readInt()
        galleryMaxPhotoCount =  parcel.readInt()
        modeChangeShowDialog = parcel.readByte() != 0.toByte()
        showPaperOverLay = parcel.readByte() != 0.toByte()
    }

    /**
     * This order is the wire format. A new field must be written and read at the same position in
     * both methods. For example, needTip is written sixth, right after photoId, and the
     * constructor reads it sixth.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(strategyClass)
        parcel.writeString(name)
        parcel.writeInt(id)
        parcel.writeString(statistic)
        parcel.writeParcelable(photoId, flags)
        parcel.writeByte(if (needTip) 1 else 0)
        parcel.writeInt(middleDrawable)
        parcel.writeString(bottomTip)
        parcel.writeByte(if (showGallery) 1 else 0)
        parcel.writeFloat(cropRatio)
        parcel.writeByte(if (noCrop) 1 else 0)
        parcel.writeString(permissionUrl)
        parcel.writeByte(if (showMiddleTextToastOnly) 1 else 0)
        parcel.writeByte(if (haveTopExample) 1 else 0)
        parcel.writeByte(if (supportIconRote) 1 else 0)
        parcel.writeByte(if (needReLocationMode) 1 else 0)
        parcel.writeInt(uiRotation)
        parcel.writeInt(galleryMaxPhotoCount)
        parcel.writeByte(if (modeChangeShowDialog) 1 else 0)
        parcel.writeByte(if (showPaperOverLay) 1 else 0)


    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static field named CREATOR, which this named companion object supplies.
     */
    companion object CREATOR : Parcelable.Creator<ModeItem> {
        override fun createFromParcel(parcel: Parcel): ModeItem {
            return ModeItem(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<ModeItem?> {
            return arrayOfNulls(size)
        }
    }

}
