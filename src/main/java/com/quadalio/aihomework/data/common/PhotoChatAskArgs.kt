/*
 * Two Serializable shapes of a photo question share a category and image path: a raw image with an
 * optional camera file path, or OCR results.
 */
package com.quadalio.aihomework.data.common

import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import java.io.Serializable

sealed class PhotoChatAskArgs : Serializable {

    abstract var askCategory: Int
    abstract var imgPath: String

    data class Img(
        override var askCategory: Int,
        override var imgPath: String,
        var cameraPicFilePath: CameraPicFilePath? = null,
        var fromCamera: Boolean
    ) : PhotoChatAskArgs() {

    }

    /**
     * Text, ocrId and imgUrl default to empty strings, but fromCamera has no default and must be
     * passed.
     */
    data class OcrContent(
        override var askCategory: Int,
        override var imgPath: String,
        var text: String = "",
        var ocrId: String = "",
        var imgUrl: String = "",
        var fromCamera: Boolean
    ) : PhotoChatAskArgs()
}
