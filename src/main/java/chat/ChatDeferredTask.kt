/*
 * Runnable that the chat fragment runs for its native ad. Task 0 shows the ad through a
 * ChatUserAdHandler, inflating the ad's view stub first if no ad binding exists yet. Any other
 * task releases the ad.
 */
package chat

import android.view.ViewStub
import app.camera5.CameraInflateListener
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.FragmentIndependentChatBinding
import com.quadalio.aihomework.databinding.ViewStubChatFeedNativeAdBinding

class ChatDeferredTask(private val owner: PhotoChatBaseFragment<*>, private val task: Int):Runnable {
    override fun run() {
        when (task) {
            0 -> {
                val nativeAdCallback = ChatUserAdHandler(owner, 1)
                val ad: ViewStubChatFeedNativeAdBinding? = owner.nativeAdBinding
                if (ad != null) {
                    nativeAdCallback.invoke(ad)
                } else {
                    val binding = owner.binding
                    // The cast requires the fragment's binding to be
                    // FragmentIndependentChatBinding; any other binding throws ClassCastException.
                    val viewStub: ViewStub? = (binding as FragmentIndependentChatBinding).nativeAdView.viewStub
                    // The stub proxy returns null once the stub has been inflated, so a repeat run
                    // inflates nothing.
                    if (viewStub != null) {
                        // The listener and layout must be set before inflate(), so that this
                        // inflation reaches the ad callback.
                        viewStub.setOnInflateListener(CameraInflateListener(owner, nativeAdCallback, 2))
                        viewStub.setLayoutResource(R.layout.layout_ad_chat)
                        viewStub.inflate()
                    }
                }
            }
            else -> {
                owner.releaseNativeAd()
            }
        }
    }
}
