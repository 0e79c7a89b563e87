/*
 * Mutable holder of one captured image and its metadata, passed to search result pages.
 */
package com.dradenor.camera.entity

import android.graphics.RectF

/**
 * 数据类，用来传递到搜题页面的
 */
class TransferEntity {
    var imagePath = ""
    var imgData: ByteArray? = null
    var rect: RectF? = null
    var unvarnishedJson = ""
    var cameraOrientation = 0
    var blur = false
    var blurValue = 0
    var dataNull = false
    var isCamera = false
    var detectNotImage = false
    var resultCode = 0
    var requestSingleInterface = false
    var isReCrop = false
    /**
     * Starts as two zeros until a caller fills in the modes.
     */
    var searchModes = IntArray(2)
}
