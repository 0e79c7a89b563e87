package com.quadalio.aihomework.ui.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.baidu.homework.common.ui.widget.JsBridgeHandler
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.utils.WebViewPool
import com.syronix.action.HybridActionManager
import com.syronix.action.base.BaseHybridPageAction
import com.syronix.action.base.IHybridPage
import com.syronix.widget.CacheHybridWebView
import org.json.JSONObject

/**
 * The web screen (the graph's web_fragment): shows the page at its url argument in a web view from
 * the pool and runs what the page asks through the bridge as the action registered for that name.
 */
class WebFragment : Fragment(), IHybridPage {

    private var webView: CacheHybridWebView? = null

    /** The url this screen shows. */
    var webUrl: String? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        val web = WebViewPool.obtain(requireActivity())
        root.addView(web, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webView = web
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val web = webView ?: return
        webUrl = WebFragmentArgs.fromBundle(requireArguments()).url
        web.setAllowFileSchema(true)
        web.addActionListener(JsBridgeHandler { action, params, callback -> runAction(action, params, callback) })
        webUrl?.takeIf { it.isNotEmpty() }?.let { web.loadUrl(it) }
        // back goes back in the page's own history first, then closes the page
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val page = webView
                if (page != null && page.canGoBack()) page.goBack() else onBackWindow(1)
            }
        })
    }

    private fun runAction(name: String, params: JSONObject, callback: JsCallback) {
        val web = webView ?: return
        val action = HybridActionManager.getInstance().getWebAction(web, name) ?: return
        val activity = activity ?: return
        if (action is BaseHybridPageAction) {
            action.onAction(this, activity, params, callback)
        } else {
            action.onAction(activity, params, callback)
        }
    }

    /** Closes this page, and the pages below it for a count above one. */
    override fun onBackWindow(backWindow: Int) {
        val navController = (activity as? NavigationActivity)?.navController ?: return
        repeat(backWindow.coerceAtLeast(1)) { navController.popBackStack() }
    }

    override fun onDestroyView() {
        webView?.let { WebViewPool.recycle(it) }
        webView = null
        super.onDestroyView()
    }
}
