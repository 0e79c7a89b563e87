package app.chat

import android.view.ViewGroup
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.ViewStubChatFeedNativeAdBinding
import com.syronix.widget.CacheHybridWebView
import app.camera5.CameraInflateListener

/**
 * Id 0 shows the feed native ad, id 1 rebuilds the web view, and any other id hides the ad.
 */
class ChatViewRunnable(private val outerChatFragment: MainChatFragment, private val id: Int) : Runnable {

    override fun run() {
        when (id) {
            0 -> {
                val lambda: (ViewStubChatFeedNativeAdBinding) -> Unit = lambda@{ binding ->
                    if (binding.root.parent != null) {
                        Logger.debug("MainChatVM", "FEED native ad, view has parent,return")
                        return@lambda
                    }

                    // 计算 adTopMargin
                    var adTopMargin = DimensionUtils.dp2px(outerChatFragment.requireContext(), 20.0f)
                    if (outerChatFragment.isSubsAbEnable()) {
                        // The subscription variant uses a 14dp top margin instead of the default
                        // 20dp.
                        adTopMargin = dp2px(14.0f, MyApp.getContext())
                    }

                    val layoutParams = binding.root.layoutParams
                    if (layoutParams != null && layoutParams is ViewGroup.MarginLayoutParams) {
                        // 设置 topMargin 并重新赋值 layoutParams
                        layoutParams.setMargins(0, adTopMargin, 0, 0)
                        // Assigning the params again makes the view pick up the changed margin.
                        binding.root.layoutParams = layoutParams
                    }

                    FeedAdHandle.show(outerChatFragment.getNavigationActivity(), binding, "feed_buffer_bubble")
                }

                val existingBinding = outerChatFragment.nativeAdBinding
                // The stub is inflated only once; later runs reuse the binding that is already
                // stored.
                if (existingBinding == null) {
                    val viewStub = outerChatFragment.getBinding().vsChatFeedNativeAd.viewStub
                    if (viewStub != null) {
                        // 设置 inflate 回调，inflate 完成后交给 lambda 处理
                        viewStub.setOnInflateListener(
                            CameraInflateListener(outerChatFragment, lambda, 1)
                        )
                        viewStub.setLayoutResource(R.layout.view_stub_chat_feed_native_ad)
                        // Inflating triggers the listener, which passes the new binding to the
                        // same lambda.
                        viewStub.inflate()
                    }
                } else {
                    lambda(existingBinding)
                }
            }

            1 -> {
                // The old layout params are kept so the replacement web view takes the same place
                // in the wrapper.
                val oldLayoutParams = outerChatFragment.webView?.layoutParams
                outerChatFragment.getBinding().flChatWrapper.removeView(outerChatFragment.webView)
                outerChatFragment.webView?.destroy()
                val navActivity = outerChatFragment.getNavigationActivity()
                // Without an activity the old web view stays destroyed and nothing replaces it.
                if (navActivity != null) {
                    val newWebView = CacheHybridWebView(navActivity)
                    newWebView.setIsCatchCrashNewOne(true)
                    outerChatFragment.webView = newWebView
                    outerChatFragment.getBinding().flChatWrapper.addView(outerChatFragment.webView, oldLayoutParams)
                    // The new web view has not loaded a page yet, so the flag is reset before
                    // listeners are attached again.
                    outerChatFragment.pageStarted = false
                    outerChatFragment.initListeners()
                }
            }

            else -> {
                outerChatFragment.hideNativeAd()
            }
        }
    }
}
