/*
 * Base for fragments that show the chat as a hybrid web page and link it to native UI.
 * onViewCreated binds the web view and resets pageStarted. loadChatPage then loads the chat URL
 * once per view, with a query built from stored config, the user and the subclass's session, and
 * attaches the action and page-status listeners. Native code drives the page through
 * evaluateJavascript calls that check each window function before calling it, and page requests
 * reach the menu and action handlers here. onDestroy either empties and releases the web view or
 * returns it to the pool.
 */
package app.chat


import app.log.Logger2
import app.user.UserManager
import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import androidx.databinding.ViewDataBinding
import app.fragment.LazyLoadFragment
import app.cachepolicy.CachePolicy
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.utils.KeyboardUtils
import com.quadalio.aihomework.utils.StuckPointUtils
import com.quadalio.aihomework.utils.WebViewPool
import com.quadalio.aihomework.views.ModelSelectPopup
import com.quadalio.aihomework.views.ChatMessageMenu
import com.syronix.baseutil.BaseUtilConfig
import com.syronix.widget.CacheHybridWebView
import com.dradenor.nlog.statistics.Statistics
import globals.AppGlobals as AppContext
import app.launch.AppPreferences
import chat.ChatSceneFactory
import app.subscribe.CallbackWrapper
import org.json.JSONException
import org.json.JSONObject
import app.hotupdate.FePage
import app.hotupdate.FeRouterHelper
import com.syronix.action.HybridActionManager

abstract class BaseChatFragment<Binding : ViewDataBinding> :
    LazyLoadFragment<Binding>() {

    /**
     * Subclasses override this to tag their own log lines, including the script and menu-error
     * logs written here.
     */
    open val logTag: String = "BaseChatFragment"
    /**
     * Resolved once, when the fragment is constructed; loadChatPage appends its query parameters
     * to this URL.
     */
    val baseUrl: String =
        FeRouterHelper.resolvePageUrl(FePage.CHAT)

    var webView: CacheHybridWebView? = null
    /**
     * Guards loadChatPage so a view loads the page and attaches listeners only once; onViewCreated
     * clears it for each new view.
     */
    var pageStarted = false
    private val enabled: Boolean = true
    /**
     * When true, hiding, destroying and leaving through the camera button also hide the soft
     * keyboard.
     */
    var keepScreenOn: Boolean = false
    var pageStartTime: Long = 0
    var lastLoadTime: Long = 0
    var feRenderFinishedTimestamp: Long = 0
    var scrollOffset = 0
    var hasPendingScroll = false
    var lastResumeTime: Long = 0

    /**
     * Subclasses supply the session, whose sceneId and compareEnabled steer loading and height
     * queries; the page-from value sent in the query and statistics; and the offset added to the
     * menu's y position.
     */
    abstract fun getChatSession(): BaseChatViewModel
    abstract fun getChatPageFrom(): String
    abstract fun getTopOffset(): Int

    /** The book summary screen keeps its web view for the pool and says so by overriding this. */
    open fun shouldReleaseWebView(): Boolean = true

    /**
     * Call only after onViewCreated has bound webView: otherwise every web view call is skipped,
     * yet pageStarted still becomes true and blocks a later load.
     */
    fun loadChatPage() {
        if (pageStarted) return
        pageStarted = true

        AnalyticsTracker.logNlogEvent("CHAT_PAGE_START")

        AppContext.currentActivity?.let { activity ->
            val colorRes = getBackgroundColorRes()
            webView?.setBackgroundColor(activity.getColor(colorRes))
        }

        webView?.setAllowFileSchema(true)
        webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView?.setCacheStrategy(CachePolicy.NO_CACHE)
        pageStartTime = System.currentTimeMillis()
        val pageFrom = getChatPageFrom()
        // The values mix strings and numbers, so the map holds Any and can take the integer model
        // type below. Entries built with a plain toString become the text "null" when initConfig
        // or the field is null, while entries using ?: 0 fall back to "0".
        val query = mutableMapOf(
            "chatPageFrom" to pageFrom,
            "appBuss0220" to AppPreferences.initConfig?.appBuss0220.toString(),
            "showExplainStepBtn" to 0,
            "aiTutorSwitch" to AppPreferences.initConfig?.aiTutorConfig?.aiTutorSwitch.toString(),
            "chatThinkingTransferTime" to AppPreferences.initConfig?.chatThinkingTransferTime.toString(),
            "renderProblemAutoFix" to (AppPreferences.initConfig?.renderProblemAutoFix ?: 0).toString(),
            "subscribeState" to (UserManager.getUser()?.vipStatus ?: 0).toString(),
            "app300ReAnswerFeature" to (AppPreferences.initConfig?.featureKey300Reanswer ?: 0).toString(),
            "app300AdIncentive" to (AppPreferences.initConfig?.appAdsConf?.freeChanceReward?.rewardedSwitch ?: 0).toString(),
            // "1" when unlimited typewriter is on, otherwise "0"
            "isUnlimitedTypewriter" to (AppPreferences.initConfig?.isUnlimitedTypewriter == true).compareTo(false).toString()
        )
        val webAiSessionId = getChatSession().sceneId
        // The model type is sent only for scene "119" or the code of ChatSceneFactory(4, 0), and
        // only when multi-model is enabled; with no selected model it is 0.
        if ((webAiSessionId == "119" || webAiSessionId == ChatSceneFactory(4, 0).sceneCode()) &&
            BaseUtilConfig.isMultiModelEnabled()
        ) {
            query["chatMultiModelType"] = ModelSelectPopup.getSelectedModel()?.enumFiled ?: 0
        }
        webView?.loadUrl(
            FeRouterHelper.appendQueryParams(baseUrl, query)
        )

        // Listeners are attached after loadUrl; the pageStarted guard keeps a second set from
        // being added to the same view.
        webView?.addActionListener(ChatWebActionListener(this))
        webView?.setPageStatusListener(WebViewPageListener(this))
    }

    open fun getBackgroundColorRes(): Int = 2131100975
    final override fun runScript(script: String) {
        Logger2.log(
            logTag,
            "onEvalJavascript.start: $script"
        )
        // Results go to ScriptResultCallback together with the script text and 0; scrollToBottom
        // passes 1 instead.
        webView?.evaluateJavascript(script, ScriptResultCallback(this, script, 0))
    }
    open fun onPageProgress(newProgress: Int) {}
    open fun onChatReady() {}
    open fun onChatPaused() {}
    @Throws(JSONException::class)
    open fun handleJsAction(
        action: String,
        params: JSONObject,
        returnCallback: JsCallback
    ): Boolean = false

    open fun onKeyboardHeight(height: Int) {}

    fun stopReply() {
        // The guard in the script makes this a no-op when the page has no stopReply, and
        // runCatching drops any exception thrown by the call.
        runCatching {
            webView?.evaluateJavascript("window.stopReply && window.stopReply()", StringResultCallback(1))
        }
    }
    fun nudgeRendering() {
        runCatching {
            // Sets a 1px translateZ on the body and removes it after 300 ms, so the page applies a
            // transform and then drops it with no lasting change.
            webView?.evaluateJavascript(
                "document.body.style.transform = 'translateZ(1px)'; setTimeout(() => { document.body.style.transform = '' }, 300)",
                StringResultCallback(0)
            )
        }
    }

    fun scrollToBottom() {
        // A zero-velocity fling followed by stopNestedScroll halts native scrolling before the
        // page scrolls itself.
        webView?.flingScroll(0, 0)
        webView?.stopNestedScroll()
        val params = JSONObject().apply {
            put("mode", "auto")
        }
        // The JSONObject prints as {"mode":"auto"}, so the script calls
        // window.scrollToBottom({"mode":"auto"}).
        val script = "window.scrollToBottom && window.scrollToBottom(${params})"
        webView?.evaluateJavascript(script, ScriptResultCallback(this, script, 1))
    }

    open fun isSupported(): Boolean = enabled

    /** A page call that the chat session does not take runs as the app's web action of that name, as on any web page. */
    fun handleSupportedAction(action: String, params: JSONObject, returnCallback: JsCallback) {
        val web = webView ?: return
        val activity = activity ?: return
        // Nothing happens when the web view, the activity or a registered action of that name is
        // missing.
        HybridActionManager.getInstance().getWebAction(web, action)?.onAction(activity, params, returnCallback)
    }

    fun withMsgContainerHeight(callback: (Int) -> Unit) {
        // With compare turned off, the callback gets 0 at once; otherwise the height comes back
        // asynchronously from the page.
        if (!getChatSession().compareEnabled) {
            callback(0)
            return
        }
        evaluateMsgContainerHeight(this, callback)
    }

    fun showChatMessageMenu(params: JSONObject) {
        runCatching {
            // A missing show or a show of 0 closes the menu; any other number opens it.
            val show = params.optInt("show") != 0
            if (!show) {
                ChatMessageMenu.dismiss()
                return@runCatching
            }
            if (!isSupported()) return@runCatching
            // Page coordinates are multiplied by display density, so x 100 at density 3 gives 300.
            // Without a context, the density is 0 and both coordinates become 0. getTopOffset is
            // added after scaling and is not multiplied.
            val density = context?.resources?.displayMetrics?.density ?: 0f
            val rawX = params.optDouble("x") * density
            val rawY = params.optDouble("y") * density
            val showFunctions = params.optJSONArray("showFunctions")
            val functions = buildList {
                val len = showFunctions?.length() ?: 0
                // Entries whose getString throws are skipped, and a missing array gives an empty
                // list.
                repeat(len) { idx ->
                    val value = runCatching { showFunctions?.getString(idx) }.getOrNull()
                    if (value != null) add(value)
                }
            }
            val localId = params.optString("localId")
            val offsetY = rawY + getTopOffset()

            // These locals capture the current view and web view, so both are non-null for the
            // show call.
            val view = view ?: return@runCatching
            val webView = webView ?: return@runCatching

            ChatMessageMenu.show(
                view.context,
                Pair(rawX, offsetY),
                localId,
                webView.systemWebView,
                getChatSession(),
                getChatPageFrom(),
                functions
            )
        }.onFailure { error ->
            Logger2.log(logTag, "showChatMessageMenu.error ${error.message}")
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            ChatMessageMenu.dismiss()
            if (keepScreenOn) {
                KeyboardUtils.hideSoftInput(navigationActivity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.log(logTag, "onDestroy")
        // A web view being released is first loaded with an empty page and has its history
        // cleared; a web view kept for reuse goes back to WebViewPool as it is.
        if (shouldReleaseWebView()) {
            webView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView?.clearHistory()
            webView?.release()
        } else {
            webView?.let { WebViewPool.recycle(it) }
        }
        ChatMessageMenu.dismiss()
        if (keepScreenOn) {
            KeyboardUtils.hideSoftInput(navigationActivity)
        }
        // Uses the same identity-hash key as the registration in onViewCreated, so only this
        // fragment's listener is removed.
        navigationActivity?.let { activity ->
            KeyboardUtils.unregisterSoftInputChangedListener(activity.window, System.identityHashCode(this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = binding.root.findViewById(2131297004)
        // A rebuilt view's web view holds no page yet, as one rebuilt after a crash (ChatViewRunnable).
        pageStarted = false

        UserManager.getUserLiveData().observe(
            viewLifecycleOwner,
            CallbackWrapper(2, changeUserHandler())
        )
        // Keyboard height changes go to onKeyboardHeight, which subclasses override.
        navigationActivity?.let { activity ->
            KeyboardUtils.registerSoftInputChangedListener(activity.window, System.identityHashCode(this)) { height ->
                onKeyboardHeight(height)
            }
        }
        StuckPointUtils.subscribeState.observe(viewLifecycleOwner, CallbackWrapper(2, enabledFlagHandler()))
        // The page-from statistic is logged only when the value is non-empty.
        if (!getChatPageFrom().isNullOrEmpty()) {
            Statistics.onNlogStatEvent("GUB_005", "chatPageFrom", getChatPageFrom())
        }
    }

    companion object {
        @JvmStatic
        fun evaluateMsgContainerHeight(
            fragment: BaseChatFragment<*>,
            callback: (Int) -> Unit
        ) {
            // When webView is null nothing is evaluated, and runCatching drops any exception
            // thrown by the call.
            runCatching {
                fragment.webView?.evaluateJavascript(
                    "window.getMsgContainerHeight && window.getMsgContainerHeight()",
                    ContentHeightCallback(fragment, callback)
                )
            }
        }
    }
}
