package com.quadalio.aihomework.data.common

import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq
import java.io.Serializable

/**
 * What the home screen does when it is navigated to: which tab to open and what that tab then
 * does (take a photo, start a chat, open a tool ...). Travels as the "homeDirection" argument.
 */
sealed class HomeDirectionArgs : Serializable {

    /** Opens the camera tab; [source] and [from] tell the camera where the user came from. */
    data class GoToCamera(
        val cameraType: Int = 0,
        val from: String? = "",
        val source: String = "",
        val type: Int = 0
    ) : HomeDirectionArgs()

    /**
     * Opens the chat tab and sends [content] there (or [ocrResult], the text a photo was read
     * into); [from] is the source the chat reports.
     */
    data class GoToChat(
        val tabIdIndex: Int = 0,
        val content: Content? = null,
        val from: Int = 0,
        val sourceType: Int = 0,
        val ocrResult: Content.OcrResult? = null
    ) : HomeDirectionArgs() {

        /** What the chat sends once it shows. */
        sealed class Content : Serializable {

            class OcrResult : Content() {
                var text: String = ""
                var ocrId: String = ""
                var imgUrl: String = ""
                var htmlContent: String = ""
                var category: Int = 0

                override fun toString(): String = "OcrResult(text=$text, ocrId=$ocrId, imgUrl=$imgUrl, category=$category)"
            }

            data class InputText(val text: String) : Content()

            data class SingleQuestion(
                val imgPath: String,
                val cameraPicFilePath: CameraPicFilePath?,
                val askCategory: Int
            ) : Content()

            data class FullPage(
                val imgPath: String,
                val remoteUrl: String,
                val pageOcrId: String,
                val pageOcrInfo: IxmeRioReq.PageOcrInfo?,
                val ocrInfoImgPath: String
            ) : Content()
        }
    }

    data class GoToMine(val tabIdIndex: Int) : HomeDirectionArgs()

    data class GoToFind(val tabIdIndex: Int) : HomeDirectionArgs()

    class GoToReading : HomeDirectionArgs()

    data class GoToTools(val toolCode: Int) : HomeDirectionArgs()

    class GoToWriting : HomeDirectionArgs()

    /** Hands a cropped photo back to the code scanner. */
    data class ScanBitmap(val imagePath: String) : HomeDirectionArgs()
}
