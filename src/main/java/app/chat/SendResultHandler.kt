/*
 * Works as a callback on message send events for the main chat fragment. A sendability check that
 * returns Success may schedule the fragment's native ad. A finished send gets its askContentFrom
 * set from the picture source in the navigation data.
 */
package app.chat

import ad.interstitial.MainChatFeedNativeAdManager
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import com.quadalio.aihomework.ui.ad.AdsManager
import com.quadalio.aihomework.utils.MainThreadUtil
import java.io.Serializable

internal class SendResultHandler(
    private val owner: MainChatFragment,
    private val data: Serializable
) : (CallSendMessageRsp, MessengerEvent) -> Unit {

    override fun invoke(sendResult: CallSendMessageRsp, event: MessengerEvent) {
        if (event is MessengerEvent.CheckSendableResEvent) {
            if (event.checkRes == CallSendMessageRsp.Success) {
                val fragment = owner
                val adManager = MainChatFeedNativeAdManager.INSTANCE
                val config = AdsManager.adConfig
                // The ad is shown only if the ad config exists with a non-zero masterSwitch and a
                // native config is returned with a non-zero nativeSwitch; any failed check gives
                // null.
                val native = if (config == null || config.masterSwitch == 0) null else adManager.getNativeConfig()
                val adConfig = if (native != null && native.nativeSwitch != 0) native else null
                if (adConfig != null) {
                    val next = 0
                    // Posted with zero delay, so showNativeAd runs on a later main-thread turn
                    // rather than inside this callback.
                    MainThreadUtil.postDelayedOnMainThread(next.toLong()) { fragment.showNativeAd() }
                }
            }
        }
        if (event is MessengerEvent.OnSendFinished) {
            // data must be a SingleQuestion content or the cast throws. A missing
            // cameraPicFilePath gives a null source.
            val pictureFrom = (data as HomeDirectionArgs.GoToChat.Content.SingleQuestion).cameraPicFilePath?.pictureFrom
            // Map the picture source to the message's ask-content source
            event.sendMessage.askContentFrom = when (pictureFrom) {
                1 -> 2
                2 -> 3
                3 -> 5
                else -> 0
            }
        }
    }
}
