/*
 * Runnable posted for a chat fragment, where the id picks one of three actions: 0 shows the native
 * ad, 1 replaces the web view with a newly built one, and any other id hides the native ad.
 */
package app.chat

import com.syronix.widget.CacheHybridWebView

class ChatViewRunnable(private val outerChatFragment: MainChatFragment, private val id: Int) : Runnable {

    override fun run() {
        when (id) {
            0 -> {
                outerChatFragment.showNativeAd()
            }

            1 -> {
                // The old layout params are read before removal so that the replacement takes the
                // same size and placement inside flChatWrapper.
                val oldLayoutParams = outerChatFragment.webView?.layoutParams
                outerChatFragment.getBinding().flChatWrapper.removeView(outerChatFragment.webView)
                outerChatFragment.webView?.destroy()
                val navActivity = outerChatFragment.getNavigationActivity()
                // Without a navigation activity, the old view stays destroyed and removed, and
                // nothing is added in its place.
                if (navActivity != null) {
                    val newWebView = CacheHybridWebView(navActivity)
                    newWebView.setIsCatchCrashNewOne(true)
                    outerChatFragment.webView = newWebView
                    outerChatFragment.getBinding().flChatWrapper.addView(outerChatFragment.webView, oldLayoutParams)
                    // pageStarted is cleared before initListeners, so the new view counts as not
                    // yet started.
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
