/*
 * Callback that turns an OCR response into navigation from the OCR fragment to a chat screen. The
 * stored init config picks the route. With no config or homepageType 0, it wraps the result in
 * HomeDirectionArgs.GoToChat. Otherwise it builds photo-chat ask content and opens a new session.
 * Both routes copy text, ocrId and imgUrl from the response and take category from the fragment.
 */
package app.ocr

import app.navigation.action.ActionTranslateChatFragmentArgs
import app.navigation.action.HomeActionArgs
import app.launch.AppPreferences
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import com.quadalio.aihomework.data.common.PhotoChatAskArgs
import com.quadalio.aihomework.data.network.model.ForeignOcrResponse
import com.quadalio.aihomework.ui.ocr.OcrFragment
import com.quadalio.aihomework.utils.CuuidHelper

class OcrNavigateAction(
    private val ocrResponse: ForeignOcrResponse,
    private val ocrFragment: OcrFragment
) : () -> Unit {
    override fun invoke() {
        val initConfig = AppPreferences.initConfig
        // A missing config counts the same as homepageType 0, so any other value, for example 1,
        // takes the else route.
        if (initConfig == null || initConfig.homepageType == 0) {
            val ocrContent = HomeDirectionArgs.GoToChat.Content.OcrResult().apply {
                text = ocrResponse.text
                ocrId = ocrResponse.ocrId
                imgUrl = ocrResponse.imgUrl
                htmlContent = ocrResponse.htmlContent
                category = ocrFragment.category
            }
            val goToChatArgs = HomeDirectionArgs.GoToChat(
                ocrResult = ocrContent
            )
            ocrFragment.navigateTo(
                HomeActionArgs(goToChatArgs)
            )
        } else {
            // Arguments are positional. Without cameraPicFilePath, the origin URL is empty and the
            // last flag is false; that flag is true only when pictureFrom equals 2.
            val ocrContent = PhotoChatAskArgs.OcrContent(
                ocrFragment.category,
                ocrFragment.cameraPicFilePath?.originImgUrl ?: "",
                ocrResponse.text,
                ocrResponse.ocrId,
                ocrResponse.imgUrl,
                ocrFragment.cameraPicFilePath?.pictureFrom == 2
            )
            // The session id joins the ad id and the current milliseconds, for example X_123, so
            // each invocation starts a new session, not marked as from history.
            val chatArgs = ActionTranslateChatFragmentArgs(
                sessionId = "${CuuidHelper.getAdId()}_${System.currentTimeMillis()}",
                fromHistory = false,
                askArgs = ocrContent
            )
            ocrFragment.navigateTo(chatArgs)
        }
    }
}
