/*
 * Marks the chat's last message as render-finished once its recording is done, then hands that
 * message to the ads guide helper. It returns at once when there is no last message.
 */
package app.chat


import app.log.Logger2
import com.quadalio.aihomework.utils.AdsInteractionGuideHelper

internal class LastMessageRenderUpdater(
    private val viewModel: HomeFragmentHost
) {
    suspend fun update() {
        val host = viewModel
        val message = host.chatSession.messageManager.lastMessage ?: return
        Logger2.log(
            host.logTag,
            "interstitialAdLD isRecordFinished " + message.isRecordFinished + ",isRenderFinished :"
                    + message.isRenderFinished
        )
        if (message.isRecordFinished && !message.isRenderFinished) {
            Logger2.log(host.logTag, "interstitialAdLD updateMessageRenderFInished")
            val messageManager = host.chatSession.messageManager
            // The render type is written only while recording is finished and rendering is not, so
            // later calls leave it alone.
            messageManager.updateMessageRenderType(message.localId, 1)
        }
        val messageManager = host.chatSession.messageManager
        // Runs whether or not the render type was just updated.
        AdsInteractionGuideHelper.checkAndShowAdsGuide(messageManager, message)
    }
}
