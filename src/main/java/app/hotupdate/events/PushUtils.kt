package app.hotupdate.events

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.web.WebFragment
import com.quadalio.aihomework.utils.MainThreadUtil
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.launch.ActivityTracker
import app.chat.LogUtil2
import com.quadalio.aihomework.MainDirections
import pushsdk.PushSDKManager
import app.hotupdate.FeRouterHelper
import app.core.ServiceLocator
import app.subscribe.SubscribeManager
import app.user.UserManager
import app.push.PushHomeIndex

object PushUtils {

    // 可信的 Web 域名白名单，push 链接需匹配其中之一才在应用内打开
    val trustedWebDomains = arrayListOf(
        "questionai.com",
        "studyquicks.com",
        "suanshubang.cc",
        "suanshubang.com"
    )

    /**
     * With replay = 1, a collector that subscribes to pushEventBus after an emit still receives
     * the most recent PushHomeIndex, so a screen created after the tap can react to it.
     */
    val events = MutableSharedFlow<PushHomeIndex>(replay = 1)
    val pushEventBus = events.asSharedFlow()

    /**
     * 将 zyb:// 协议的 push 链接转换为网页地址，subscription-center 页面会追加用户参数
     * 链接中没有页面名时返回 null，解析失败时原样返回
     */
    fun resolveZybUrl(zybUrl: String?): String? {
        // A null input yields an empty string, while a zyb link with no page name yields null, so
        // callers see two different results.
        if (zybUrl == null) return ""
        if (zybUrl.startsWith("zyb://")) {
            runCatching {
                val zybPageRegex  = Regex("zyb://h5-chat-atp-global/page/pages/(.*?)/index")
                val pageName   = zybPageRegex.find(zybUrl)?.groupValues?.get(1)?.takeIf { it.isNotBlank() }
                    ?: return null
                // Uri.query has no leading "?". A link without a query gives "".
                val queryBody  = Uri.parse(zybUrl).query ?: ""
                val mergedQuery= if (pageName == "subscription-center") {
                    // The live-data user is preferred, with getUser as the fallback. If there is
                    // no user, only userModelActConfId is appended.
                    val userParams: Map<String, Any?> = (UserManager.getUserLiveData().value ?: UserManager.getUser())
                        ?.urlParamsMap ?: emptyMap()

                    // The right-hand map wins on key clashes, so this entry replaces any
                    // userModelActConfId already present in the user params.
                    val finalParams  = userParams + mapOf("userModelActConfId" to
                            SubscribeManager.getUserModelActConfId(1))
                    // Values are not URL-encoded, and a null value is written as "null" by the
                    // string template. For query "x=1" and extras "u=2", the merged result is
                    // "x=1&u=2".
                    val extraParams  = finalParams.toList().joinToString("&") { "${it.first}=${it.second}" }
                    queryBody + (if (queryBody.isNotBlank()) "&" else "") + extraParams
                }  else queryBody

                // The "?" is always added, so an empty merged query leaves the URL ending in "?".
                return FeRouterHelper.getOpenWebUrl(pageName) + "?$mergedQuery"
            }.getOrElse {
                // Any exception while parsing or looking up the user falls back to the unchanged
                // link.
                return zybUrl
            }
        }
        return zybUrl
    }

    // pushType 推送类型；isOnline 为 true 时上报点击统计
    fun onClickPush(context: Context, link: String, taskId: String, msgId: String, pushType: String, isOnline: Boolean) {
        LogUtil2.logInfo("PushUtils", "onClickPush link=$link")
        // A non-Activity context is swapped for the resumed activity, then the main activity. Only
        // if both are missing is the original context kept.
        var activity: Context = context
        if (activity !is Activity) {
            activity = ActivityTracker.getResumedActivity() ?: ActivityTracker.getMainActivity() ?: activity
        }
        var intent: Intent? = null
        if (PushSDKManager.instance != null) {
            // The third argument is fixed to true here, so the /floatSearch branch returns null
            // without navigating.
            intent =  buildPushIntent(activity, link, true)
        }
        intent?.let {
            if (activity !is Activity) {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // In-app routes return null, so nothing is started here. Their work has already been
            // done as side effects inside buildPushIntent.
            activity.startActivity(it)
        }
        if (isOnline) {
            LogUtil2.logDebug("PushUtils", "PushSDKManager.event")
            // Keys and values alternate and are spread as varargs into the statistics call.
            val params = arrayOf("messageId", msgId, "taskId1", taskId, "pushType", pushType)
            if (PushSDKManager.instance != null) {
                Statistics.onNlogStatEvent("H9H_002", *params)
            }
        }
    }

    fun buildPushIntent(activity: Context?, linkUrl: String?, isOnline: Boolean): Intent? {
        LogUtil2.logInfo("push", "push click url :${linkUrl}")
        var intent: Intent? = null
        // A null activity or an empty link skips everything and returns null.
        if (activity != null && !TextUtils.isEmpty(linkUrl)) {
            val uri: Uri? = try {
                Uri.parse(linkUrl)
            } catch (e: Exception) {
                null
            }
            if (uri == null) {
                return null
            }
            val scheme = uri.scheme
            // For the app scheme the intent is never assigned, so every app link returns null.
            // Only host "qai" with a non-null path triggers an action.
            if (TextUtils.equals(scheme, "app")) {
                val host = uri.host
                val path = uri.path
                if (TextUtils.equals("qai", host) && path != null) {
                    when (path) {
                        "/camera" -> {
                            // A missing or non-numeric cameraType throws inside the try block and
                            // keeps 202. For example, "?cameraType=abc" stays 202.
                            var cameraType = 202 // default camera
                            try {
                                val type = uri.getQueryParameter("cameraType")
                                cameraType = type!!.toInt()
                            } catch (ignore: Exception) {
                            }
                            // getQueryParameter gives null for an absent parameter. The ""
                            // fallback applies only if the call throws.
                            var from = runCatching { uri.getQueryParameter("from") }.getOrElse { "" }
                            // The emit runs asynchronously on the app scope, after this method has
                            // already returned null.
                            ServiceLocator.appScope.launch {
                                events.emit(PushHomeIndex(path, cameraType, from))
                            }
                        }
                        "/floatSearch" -> {
                            // This navigates only when isOnline is false. Either way the method
                            // returns null.
                            if (!isOnline) {
                                (ActivityTracker.getCurrentActivity() as? NavigationActivity)?.navigateTo(MainDirections.actionGlobalCaptureSettingFragment(0))
                            }
                            return null
                        }
                        "/fasterAnswer" -> return null

                        "/writing" -> {
                            // The writing, mine, reading, discover and chat paths only emit their
                            // path. Collectors of pushEventBus decide what to show.
                            ServiceLocator.appScope.launch {
                                events.emit(PushHomeIndex(path))
                            }
                        }
                        "/mine" -> {
                            ServiceLocator.appScope.launch {
                                events.emit(PushHomeIndex(path))
                            }
                        }
                        "/reading" -> {
                            ServiceLocator.appScope.launch {
                                events.emit(PushHomeIndex(path))
                            }
                        }
                        "/discover" -> {
                            ServiceLocator.appScope.launch {
                                events.emit(PushHomeIndex(path))
                            }
                        }
                        "/chat" -> {
                            ServiceLocator.appScope.launch {
                                events.emit(PushHomeIndex(path))
                            }
                        }
                        "/subscribe" -> {
                            // Nothing happens unless the top activity is a NavigationActivity.
                            val topActivity = ActivityTracker.getCurrentActivity() as? NavigationActivity
                            if (topActivity != null) {
                                // 当前页已经是订阅页时，不再打开订阅面板
                                if (topActivity is MainActivity) {
                                    // A WebFragment whose URL contains "subscription-center"
                                    // already shows the subscription page, so the method returns
                                    // early.
                                    if (topActivity.currentFragment() is WebFragment) {
                                        val webUrl = (topActivity.currentFragment() as WebFragment).webUrl
                                        if (webUrl?.contains("subscription-center") == true) {
                                            return null
                                        }
                                    }
                                }
                                SubscribeManager.goSubscribe(41)
                            }
                        }
                    }
                }
            } else if (isSupportedUrl(scheme, linkUrl)) {
                // Trusted http/https links are opened as given, and zyb links are resolved first.
                // If resolveZybUrl returns null, nothing opens. Both cases return null.
                var targetUrl = linkUrl

                if (scheme == "zyb") {
                    targetUrl = resolveZybUrl(linkUrl)
                }
                if (targetUrl != null) {
                    FeRouterHelper.openWebPage(targetUrl)
                }
            } else {
                if (linkUrl != null) {
                    LogUtil2.logInfo("push", "isOutWebUrl scheme :$scheme,url :${linkUrl}")
                    // An http/https host outside trustedWebDomains gets an ACTION_VIEW intent, so
                    // another app opens it.
                    if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                        // 不在白名单内的 http/https 链接交给外部应用打开
                        var isInApp = false
                        for (s in trustedWebDomains) {
                            if (isHostInDomain(uri.host, s)) {
                                isInApp = true
                                break
                            }
                        }
                        if (!isInApp) {
                            return Intent("android.intent.action.VIEW", uri)
                        }
                    }
                }
                // Other schemes, and any case that falls through, open MainActivity.
                intent = Intent(activity, MainActivity::class.java)
            }
        }
        return intent
    }

    // 只允许 zyb 或白名单域名内的 http/https 链接
    fun isSupportedUrl(scheme: String?, linkUrl: String?): Boolean {
        if (linkUrl == null) return false

        // zyb links are accepted without any host check.
        if (TextUtils.equals(scheme, "zyb")) return true
        if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {

            // A parse failure or a missing host gives null, which never matches a domain.
            val host = runCatching { Uri.parse(linkUrl).host }.getOrNull()
            for (s in trustedWebDomains) {
                if (isHostInDomain(host, s)) return true
            }
        }
        return false
    }

    private fun isHostInDomain(host: String?, domain: String): Boolean {
        val h = host?.lowercase() ?: return false
        // The match is case-insensitive on the host and requires a dot boundary.
        // "m.questionai.com" matches "questionai.com", but "xquestionai.com" does not.
        return h == domain || h.endsWith(".$domain")
    }
}
