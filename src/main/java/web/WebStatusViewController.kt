/*
 * Supplies the loading and error views for a hybrid web view's state container, and picks the
 * state to show when loading goes wrong. setupViews registers one loading view and shares one
 * error view across all error-like states. Refresh reloads the page, and the home button goes to
 * ClickActionListener(1). checkErrorState sends offline web loads and the error page to the
 * no-network view before deferring to the parent's checks. showState runs the loading animation
 * only while the loading state is shown.
 */
package web

import android.view.View
import globals.AppGlobals as BaseApplication
import com.ironsource.sdk.mediation.R
import com.quadalio.aihomework.views.SecureLottieAnimationView
import com.syronix.common.SafeWebViewDelegate
import com.syronix.widget.CacheHybridWebView
import hybrid.HybridController
import listener.ClickActionListener
import network.NetworkStatus
import activityutil.PreferenceHelper
import statelayout.StateViewType
import statusview.BaseStatusViewController
import theme.ThemeState

/**
 * Webview状态初始化
 */
class WebStatusViewController : BaseStatusViewController() {

    val loadingView: View = View.inflate(BaseApplication.application, 2131493437, null)
    val loadingAnimation =
        loadingView.findViewById<SecureLottieAnimationView>(R.id.ani_web_loading)
    val errorView: View = View.inflate(BaseApplication.application, R.layout.mcshare_state_error, null)

    override fun setupViews() {
        super.setupViews()
        stateContainer.backgroundColor =
            BaseApplication.application.getColor(if (!ThemeState.isDarkMode) R.color.white else android.R.color.black)
        stateContainer.addStateView(loadingView, StateViewType.LOADING_VIEW)
        stateContainer.addStateView(errorView, StateViewType.ERROR_VIEW)
        // The same errorView instance backs each of these states, so any change to it shows in all
        // of them.
        stateContainer.addStateView(errorView, StateViewType.LOADING_ERROR_RETRY)
        stateContainer.addStateView(errorView, StateViewType.NO_NETWORK_VIEW)
        stateContainer.addStateView(errorView, StateViewType.EMPTY_VIEW)
        stateContainer.addStateView(errorView, StateViewType.CONTENT_DELETED)
        errorView.findViewById<View?>(R.id.tv_refresh)
            ?.setOnClickListener { (webView as? SafeWebViewDelegate)?.reload() }
        errorView.findViewById<View?>(R.id.btn_goto_homepage)
            ?.setOnClickListener(ClickActionListener(1))
    }

    override fun attachHybridController(hybridController: HybridController) {
        super.attachHybridController(hybridController)
    }

    override fun checkErrorState() {
        // The web view must be a CacheHybridWebView, or this cast throws.
        val hybridWebView = webView as CacheHybridWebView
        val url = hybridWebView.firstUrl
        // 目前没有结束，展示正常的loading图
        if (url.contains("FeEndLoading=1")) return

        // With no stored connectivity value, the device counts as online. Only URLs starting with
        // http get the no-network view; others go on to the checks below.
        val net: Boolean = PreferenceHelper.getValue(NetworkStatus.connected) ?: true
        if (!net && url.startsWith("http")) {
            showState(StateViewType.NO_NETWORK_VIEW)
            return
        }

        // 网页加载错误时，加载error.html
        val URL = hybridWebView.url
        val indexForError = if (URL != null) {
            val urlValue = URL
            urlValue.indexOf("www.webhost.example/error.html")
        } else {
            -1
        }
        // A null URL gives -1, which skips this branch, and so does a match at index 0.
        if (indexForError > 0) {
            showState(StateViewType.NO_NETWORK_VIEW)
            return
        }
        super.checkErrorState()
    }

    override fun showState(viewType: StateViewType) {
        super.showState(viewType)
        if (viewType == StateViewType.LOADING_VIEW) {
            loadingAnimation.visibility = View.VISIBLE
            loadingAnimation.playAnimation()
        } else {
            loadingAnimation.clearAnimation()
            loadingAnimation.visibility = View.GONE
        }
    }
}
