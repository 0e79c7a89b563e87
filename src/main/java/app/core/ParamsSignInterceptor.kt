/*
 * Rewrites every outgoing OkHttp request before it is sent: it adds headers, then merges common
 * app parameters and a signature into the GET query or into a rebuilt POST form or multipart body.
 * intercept builds the headers and collects the request's own parameters as "key=value" strings.
 * buildParams puts the common parameters first, drops exact duplicates and appends a sign entry.
 * intercept then writes that list back into the request. The headers map and extraParams are
 * mutable fields read on every call, so values set there apply to all later requests.
 */
package app.core

import android.icu.util.TimeZone
import app.analytics.AnalyticsTracker
import app.chat.LogUtil2
import app.device.info.DeviceInfoHelper
import app.launch.AppPreferences
import app.subscribe.SubscribeManager
import app.user.UserManager
import com.appsflyer.AppsFlyerLib
import com.baidu.homework.common.net.core.HWNetwork
import com.dprotect.DpSdk
import com.quadalio.aihomework.lib_homework.tasks.StatisticsManagerInitializer
import com.quadalio.aihomework.utils.AppUtils
import com.quadalio.aihomework.utils.LocaleUtils
import com.quadalio.aihomework.utils.NetworkObserver
import com.syronix.baseutil.BaseUtil
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import security.DpSdkState
import globals.AppGlobals as AppContextHolder

class ParamsSignInterceptor : Interceptor {
    /**
     * A concurrent map, so it can be changed while requests run. Each entry is appended with add,
     * so a header the request already carries ends up with two values.
     */
    var headers = ConcurrentHashMap<String, String>()

    /**
     * Appended after the built-in common parameters in buildParams, so these entries are signed
     * like the others.
     */
    var extraParams: List<Pair<String, String>> = emptyList()
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        val newRequestBuilder = oldRequest.newBuilder()
        val newHeaderBuilder = oldRequest.headers.newBuilder()
        // The Dp-Ticket header is sent only while anti-crawling is on. If the SDK is not
        // initialized yet, the header is still sent, with an empty value.
        if (AppPreferences.instance.isOpenAntiCrawling) {
            val dpTicket = if (DpSdkState.initialized) DpSdk.getTicket() else ""
            newHeaderBuilder.add("Dp-Ticket", dpTicket)
        }
        if (headers.isNotEmpty()) {
            headers.forEach {
                newHeaderBuilder.add(it.key, it.value)
            }
        }
        // The Cookie header is appended with add rather than set, so it sits beside any Cookie
        // header the request already has.
        val userCookie = "ZJUSS=${UserManager.getUss()};"
        val finalCookie =
            if (HWNetwork.isEnableTips()) "${userCookie}__tips__=1" else userCookie
        newHeaderBuilder.add("Cookie", finalCookie)
        if (DeviceInfoHelper.getUserAgent().isNotEmpty()) {
            newHeaderBuilder.add("User-Agent", DeviceInfoHelper.getUserAgent())
        }
        newRequestBuilder.headers(newHeaderBuilder.build())
        if (oldRequest.method.equals("GET", true)) {
            val newUrlBuilder = oldRequest.url.newBuilder()
            // Uses the still-encoded query, split on "&". For example, "a=1&b=2" gives ["a=1",
            // "b=2"], and a URL without a query gives an empty list.
            val paramsList = when (val q = oldRequest.url.encodedQuery) {
                null -> ArrayList<String>()
                else -> ArrayList(q.split("&"))
            }
            if (HWNetwork.isEnableTips()) {
                paramsList.add("__tips__=1")
            }
            // A parameter is added only when the URL has no non-blank value for that key.
            // Parameters already in the URL stay where they are, and only the common ones plus
            // sign get appended.
            buildParams(oldRequest.url, paramsList).forEach { param ->
                val queryIndex = 0
                val queryValueIndex = 1
                // limit = 2 splits only at the first "=", so an entry like "t=a=b" yields key "t"
                // and value "a=b".
                val splitParams = param.split("=", limit = 2)
                val key = splitParams[queryIndex]
                val value = splitParams[queryValueIndex]
                val originValue = oldRequest.url.queryParameter(key)
                if (originValue.isNullOrBlank()) {
                    newUrlBuilder.addQueryParameter(key, value)
                }
            }
            newRequestBuilder.url(newUrlBuilder.build())
        } else if (oldRequest.method.equals("POST", true)) {
            // The form body is rebuilt from scratch out of the signed list, and it replaces the
            // original body.
            if (oldRequest.body is FormBody) {
                val newFormBodyBuilder = FormBody.Builder()
                val paramsList = arrayListOf<String>()
                val formBody = oldRequest.body as FormBody
                for (i in 0 until formBody.size) {
                    paramsList.add(formBody.encodedName(i) + "=" + formBody.value(i))
                }
                if (HWNetwork.isEnableTips()) {
                    paramsList.add("__tips__=1")
                }
                buildParams(oldRequest.url, paramsList).forEach { param ->
                    val splitParams = param.split("=", limit = 2)
                    val key = splitParams[0]
                    val value = splitParams[1]
                    newFormBodyBuilder.add(key, value)
                }
                newRequestBuilder.post(newFormBodyBuilder.build())
            }
            // Non-text parts are copied over unchanged. Text parts are turned into parameters and
            // added back as new form-data parts after signing, so they come after the copied
            // parts.
            if (oldRequest.body is MultipartBody) {
                val oldRequestBody = oldRequest.body as MultipartBody
                val newMultiPartBodyBuilder = MultipartBody.Builder()
                // Keeps the original multipart subtype on the rebuilt body.
                newMultiPartBodyBuilder.setType(oldRequestBody.type)
                val paramsList = arrayListOf<String>()
                for (i in 0 until oldRequestBody.size) {
                    val part = oldRequestBody.part(i)
                    val contentType =
                        part.body.contentType() ?: "text/plain; charset=UTF-8".toMediaType()
                    if (contentType.type.contains("text")) {
                        val headers = part.headers
                        val contentDisposition = headers?.get("Content-Disposition")
                        // Takes the quoted field name, so 'form-data; name="q"' gives q.
                        val name = contentDisposition?.substringAfter("name=\"")?.substringBefore("\"")
                        val buffer = Buffer()
                        part.body.writeTo(buffer)
                        // Text part bodies come URL-encoded, as the messengers send them, and are
                        // decoded before signing.
                        paramsList.add("$name=${URLDecoder.decode(buffer.readUtf8(), "utf-8")}")
                    } else {
                        newMultiPartBodyBuilder.addPart(part)
                    }
                }
                if (HWNetwork.isEnableTips()) {
                    paramsList.add("__tips__=1")
                }
                buildParams(oldRequest.url, paramsList).forEach { param ->
                    val queryIndex = 0
                    val queryValueIndex = 1
                    val splitParams = param.split("=", limit = 2)
                    val key = splitParams[queryIndex]
                    val value = splitParams[queryValueIndex]
                    // The filename is null, so each signed parameter becomes a plain form field.
                    val multiPart = MultipartBody.Part.createFormData(
                        key,
                        null,
                        value.toRequestBody("text/plain; charset=UTF-8".toMediaType())
                    )
                    newMultiPartBodyBuilder.addPart(multiPart)
                }
                newRequestBuilder.post(newMultiPartBodyBuilder.build())
            }
        }
        // Methods other than GET and POST, and POST bodies that are neither form nor multipart,
        // keep their body untouched but still get the new headers.
        val newRequest = newRequestBuilder.build()
        // 日志不输出请求头，避免泄露 Cookie
        LogUtil2.log("HttpInterceptor", "request: ${newRequest.method} ${newRequest.url}")
        return chain.proceed(newRequest)
    }

    /**
     * Returns the complete parameter list as "key=value" strings, in this order: common parameters
     * that no request entry exactly matches, then the request's own entries, then sign. Callers
     * split each entry at its first "=".
     */
    fun buildParams(url: HttpUrl, paramsList: ArrayList<String>): ArrayList<String> {
        val ins = AppPreferences.instance
        // Only on the first launch, the first request stores the install time. After that it is
        // nonzero and is never overwritten here.
        if (ins.launchNum == 1 && 0L == ins.installTimestamp) {
            ins.installTimestamp = System.currentTimeMillis()
        }
        // 缓存为空时读取 AppsFlyer UID，失败时记为空串
        if (AppUtils.appsFlyerId.isBlank()) {
            // Any exception or null result stores an empty string, which stays blank, so the
            // lookup is tried again on the next request.
            AppUtils.appsFlyerId = runCatching {
                AppsFlyerLib.getInstance().getAppsFlyerUID(AppContextHolder.get()) ?: ""
            }.getOrDefault("")
        }
        val exParams = mutableListOf(
            "appId" to "aihomework",
            "nt" to if (NetworkObserver.isWifi) "wifi" else "mobile",
            "lang" to ins.localeLanguage,
            "hasMoney" to if (SubscribeManager.isSubscribeEnable()) "1" else "0",
            "useInlandOcr" to AppPreferences.pendingFlag.toString(),
            "inlandOcrLink" to AppPreferences.modeCode.toString(),
            "longitude" to ins.longitude,
            "latitude" to ins.latitude,
            "appsFlyerId" to AppUtils.appsFlyerId,
            "gaid" to StatisticsManagerInitializer.gaid,
            "anonId" to AppPreferences.instance.installInfo?.anonId,
            "firebaseId" to AppPreferences.instance.installInfo?.firebaseId,
            "appInstanceId" to AppPreferences.instance.installInfo?.appInstanceId,
            "area" to LocaleUtils.systemLocale.country,
            "systemLang" to LocaleUtils.systemLocale.language,
            "timezone" to TimeZone.getDefault().id
        )
        if (ins.installTimestamp != 0L) {
            // The timestamp is sent in seconds: 123456789 ms becomes "123456".
            exParams.add("installTime" to "${ins.installTimestamp / 1000}")
        }

        // The inland token is added only when pendingFlag is set and the path is the inland chat
        // OCR endpoint.
        if (AppPreferences.pendingFlag && url.encodedPath.contains("/inland/chat/ocr")) {
            // When BaseUtil has to be initialized here, the stored token is cleared first, so
            // fetchToken starts from an empty saved value.
            if (!BaseUtil.isInitialized()) {
                BaseUtil.initialize()
                InlandServiceTokenHelper.saveToken("")
            }
            val inlandServiceToken = InlandServiceTokenHelper.fetchToken()
            // Only whether the token is blank is reported; its value is masked.
            AnalyticsTracker.reportNlogError("HttpInterceptor", "inlandServiceToken", if (inlandServiceToken.isBlank()) "" else "***")
            if (!inlandServiceToken.isBlank()) {
                exParams.add("inlandServiceToken" to inlandServiceToken)
            }
        }
        // Keys and values are joined raw, without URL encoding.
        val finalExParams = (exParams + extraParams).map { "${it.first}=${it.second}" }
        // 公共参数在前，请求自带参数覆盖同名同值项并追加在后
        val regenerateParamsList = ArrayList(finalExParams)
        // Only exact "key=value" matches are removed. If the common "lang=en" meets a request
        // entry "lang=en", it appears once, at the end. If the request sends "lang=fr", both
        // "lang=en" and "lang=fr" remain.
        regenerateParamsList.removeAll(paramsList)
        regenerateParamsList.addAll(paramsList)
        // The antispam path is sent without a signature. Otherwise, sign is the first "&" segment
        // of the encoded result over the whole list, and it is appended last so it is not part of
        // its own input.
        if (!url.encodedPath.contains("/pluto/app/antispam")) {
            regenerateParamsList.add("sign=${(BaseUtil.getPlutoEncodePath(regenerateParamsList).split("&")[0])}")
        }
        // 日志中隐藏 inlandServiceToken 的值
        val loggedParams = regenerateParamsList.map {
            if (it.startsWith("inlandServiceToken=")) "inlandServiceToken=***" else it
        }
        LogUtil2.log("HttpInterceptor", "paramsList.after.sign: $loggedParams")
        return regenerateParamsList
    }
}
