/*
 * Collects static helpers in the companion object of an abstract WebActionHost: cursor column
 * lookup, file and stream I/O, host and cookie setup for web views, permission checks, ROM
 * detection, color interpolation and small coroutine wrappers. The host helpers share one lazily
 * created provider from getHostProvider, and most of them cast it to HostProviderImpl, so
 * StartupState.current must be set before they run. ROM detection runs getprop at most once per
 * cached result and keeps the outcome in romName. The antispam helpers first resolve a per-process
 * preference file name through ensureAntispamPrefsName. The class itself only supplies default
 * answers for the WebActionHost methods.
 */
@file:OptIn(InternalCoroutinesApi::class)

package com.syronix.baseutil

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import android.os.StatFs
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.app.AppOpsManagerCompat
import androidx.core.util.ObjectsCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.net.core.HWNetwork
import com.quadalio.aihomework.lib_homework.perference.CommonPreference
import com.quadalio.aihomework.utils.AttributionAndReferrerListener
import app.log.Logger2 as SLog
import com.dradenor.trace.SLogTimeTraceFactory
import common.DefaultCookies
import common.HostProvider
import app.util.OutNameSpace as PreferenceFile
import app.util.PreferenceHelper as PreferenceUtils
import common.TextUtil
import app.launch.AppPreferences
import app.fragment.CollectStateCoroutine
import configobserver.ConfigObserver
import configobserver.ConfigObserverHost
import hostconfig.HostProviderImpl
import app.log.Logger2 as Logger
import processinfo.ProcessInfo
import session.SessionStore
import startup.StartupState
import app.user.UserManager
import hybrid.live.WebActionHost
import android.webkit.WebSettings as WebViewSettings
import android.webkit.CookieManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Locale
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Abstract base whose own members are only the no-op WebActionHost defaults at the end; all shared
 * logic lives in the companion, so callers can use it without an instance.
 */
abstract class BaseUtilConfig : WebActionHost {

    /**
     * Companion state is process-wide and unsynchronized except for ensureAntispamPrefsName, so
     * lazy fields such as hostProvider and romName may be computed twice under concurrent first
     * calls.
     */
    companion object {

        var appContext: Context? = null
        var sessionStore: SessionStore? = null
        var retryLimit = 10
        var userConfigStore: AttributionAndReferrerListener? = null
        /**
         * Stays null until getHostProvider sees a non-null StartupState.current; after that the
         * same instance is returned on every call.
         */
        private var hostProvider: HostProvider? = null
        /**
         * Cache for isDeviceBrand: null means not yet computed, and the first brand check fills it
         * from getRoomVersion.
         */
        var romName: String? = null


        /**
         * Returns -1 at once on API levels above 25 or for an empty name; otherwise it scans
         * columns in order and returns the first match. A column matches when it is at least
         * name.length + 2 long and either ends with "." plus the name, or starts with a backtick
         * and ends with "." plus the name plus a backtick. For name "id", the columns "t.id" and
         * "`t.id`" both match, while "tid" and "id" do not.
         */
        fun findColumnBySuffix(cursor: Cursor, name: String): Int {
            // 仅在 API 25 及以下按 ".列名" 后缀查找列
            if (Build.VERSION.SDK_INT > 25 || name.isEmpty()) {
                return -1
            }
            val columnNames = cursor.columnNames
            val suffix = ".$name"
            val sb = StringBuilder()
            sb.append('.')
            sb.append(name)
            sb.append('`')
            val quotedSuffix = sb.toString()
            val length = columnNames.size
            var index = 0
            // Linear scan; index doubles as the result, so running past the end turns it into -1.
            while (true) {
                if (index >= length) {
                    index = -1
                    break
                }
                val columnName = columnNames[index]
                // The +2 leaves room for at least one prefix character and the dot, which rules
                // out a bare "id" or ".id" matching itself.
                if (columnName.length >= name.length + 2) {
                    if (columnName.endsWith(suffix)) {
                        break
                    } else if (columnName[0] == '`' && columnName.endsWith(quotedSuffix)) {
                        break
                    }
                }
                index++
            }
            return index
        }


        /**
         * Walks from the view's context through each ContextWrapper's baseContext until an
         * Activity turns up; a context chain that bottoms out in a non-wrapper, such as the
         * application context, yields null.
         */
        fun getActivityFromView(view: View?): Activity? {
            if (view == null) return null

            // 优先检查直接 Activity
            var context = view.context
            if (context is Activity) return context

            // 遍历 ContextWrapper 链
            while (context is ContextWrapper) {
                if (context is Activity) return context
                context = context.baseContext
            }
            return null
        }

        /**
         * Tries three lookups in order (exact name, the name wrapped in backticks, then the suffix
         * scan) and throws IllegalArgumentException listing the cursor's columns only when all
         * three return a negative index.
         */
        fun getColumnIndexOrThrow(
            cursor: Cursor,
            name: String,
        ): Int {
            var columnIndex = cursor.getColumnIndex(name)
            if (columnIndex < 0) {
                columnIndex = cursor.getColumnIndex("`$name`")
                if (columnIndex < 0) {
                    // 尝试后缀匹配（处理别名情况）
                    columnIndex = findColumnBySuffix(cursor, name)
                }
            }
            if (columnIndex >= 0) {
                return columnIndex
            }
            // Reading columnNames is itself guarded, so a failure while building the message still
            // throws the column error rather than a different exception.
            var columnNamesFormatted = "unknown" // default if can't get column names
            try {
                columnNamesFormatted = cursor.columnNames.joinToString()
            } catch (e: Exception) {
                // ignore
            }
            throw IllegalArgumentException("column '$name' does not exist. Available columns: $columnNamesFormatted")
        }

        /**
         * Returns 0 for a missing path, a non-directory or any Throwable from StatFs. Both factors
         * are widened to Long before multiplying, because, for example, 1,000,000 free blocks of
         * 4096 bytes give 4,096,000,000, which would overflow Int.
         */
        fun getAvailableSpace(dir: File): Long {
            return try {
                if (!dir.exists()) return 0L

                if (!dir.isDirectory) return 0L
                val stat = StatFs(dir.absolutePath)
                val block = stat.availableBlocks.toLong()
                val blockSize = stat.blockSize.toLong()
                block * blockSize
            } catch (t: Throwable) {
                0L
            }
        }

        fun getApiHost(name: String): String {
            // hostProvider 必须是 HostProviderImpl
            getHostProvider() as HostProviderImpl
            val serverIp = AppPreferences.baseUrl()
            val host = HostProviderImpl.hostMap[name]
            var after = serverIp
            if (!serverIp.contains("test-env")) {
                if (!TextUtils.isEmpty(host)) {
                    after = host!!
                }
            } else if (!TextUtils.isEmpty(host)) {
                when (name) {
                    "saas-passport", "passport" -> after = "https://login.test-env.example"
                    "antispam" -> {
                        after = "https://security.test-env.example"
                    }

                    "autotrack" -> {
                        after = "https://tracking.main-site.example"
                    }

                    else -> {
                        // 取 host 中第一个 '.' 之前的部分
                        val head =
                            host!!.substring(0, host.indexOf(".")).replace("https://", "")
                        // 取 serverIp 中第一个 '-' 之后的部分
                        val tail = serverIp.substring(serverIp.indexOf('-') + 1)
                            .replace("https://", "")
                        after = "https://$head-$tail"
                    }
                }
            }
            return after
        }


        /**
         * Applies the same provider precondition as getApiHost, then returns the stored base URL
         * unchanged.
         */
        fun getCurrentEnvHost(): String {
            // hostProvider 必须是 HostProviderImpl
            getHostProvider() as HostProviderImpl
            val serverIp = AppPreferences.baseUrl()
            return serverIp
        }

        /**
         * 获取 LifecycleOwner 的 LifecycleCoroutineScope
         */
        fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope {
            return owner.lifecycle.coroutineScope
        }


        /**
         * Creates HostProviderImpl only once StartupState.current exists; before that it returns
         * null without caching, so a later call retries the creation.
         */
        fun getHostProvider(): HostProvider? {
            if (hostProvider == null) {
                hostProvider = if (StartupState.current != null) {
                    HostProviderImpl()
                } else {
                    null
                }
            }
            return hostProvider
        }

        // -------------------------------------------------------------------------
        // Progression 末元素计算
        // -------------------------------------------------------------------------

        /**
         * 计算等差数列（progression）的实际最后一个元素。
         *
         * @param start 起始值（progression 的第一个元素）
         * @param end 原始边界值
         * @param step 步长（必须不为 0）
         * @return step 对齐后的实际最后一个元素
         */
        fun getProgressionLast(start: Int, end: Int, step: Int): Int {
            // Aligns end down (positive step) or up (negative step) to the last value actually
            // reached from start. With start 0, end 10 and step 3: 10 mod 3 = 1 and 0 mod 3 = 0,
            // so (1 - 0) mod 3 = 1 and the result is 10 - 1 = 9 (0, 3, 6, 9). With start 10, end 0
            // and step -3 the result is 0 + 1 = 1 (10, 7, 4, 1). An empty range returns end
            // unchanged.
            return when {
                step > 0 ->
                    if (start >= end) end
                    else end - (end.mod(step) - start.mod(step)).mod(step)
                step == 0 ->
                    throw IllegalArgumentException("Step is zero.")
                else ->
                    if (start <= end) end
                    else end + (start.mod(-step) - end.mod(-step)).mod(-step)
            }
        }

        // -------------------------------------------------------------------------
        // 系统属性读取
        // -------------------------------------------------------------------------

        fun getSystemProperty(key: String): String? {
            // Runs the getprop shell command and keeps only the first output line. It returns null
            // when the command prints nothing, and returns "" after logging when starting the
            // process or reading from it throws, so callers should treat null and empty alike.
            var line: String? = null
            var input: BufferedReader? = null
            try {
                val process = Runtime.getRuntime().exec("getprop $key")
                input = BufferedReader(InputStreamReader(process.inputStream), 1024)
                line = input.readLine()
                input.close()
            } catch (ex: Throwable) {
                try {
                    val str = "Unable to read prop $key" + "exception:" + ex
                    Logger.warn("Romxxxxxxxxx", str)
                } finally {
                    try {
                        input?.close()
                    } catch (e: IOException) {
                        // ignore
                    }
                }
                return ""
            }
            try {
                input?.close()
            } catch (e: IOException) {
                // ignore
            }
            return line.apply {
                Logger.info("Romxxxxxxxxx", "prop:" + this)
            }
        }

        /**
         * 获取对应key的反作弊信息
         */
        fun getAntispamString(key: String): String? {
            // Reads from the per-process antispam preference file and gives "" when the key is
            // absent.
            ensureAntispamPrefsName()
            val sp = PreferenceUtils.getPreferences(PreferenceFile(antispamPrefsName))
            return sp.getString(key, "")
        }

        /**
         * Filled together with antispamPrefsName by ensureAntispamPrefsName; the two are only
         * recomputed while either is empty.
         */
        var processName: String? = null
        @JvmField
        var antispamPrefsName: String? = null

        /**
         * 初始化反作弊信息所在的 SharedPreferences 名称
         */
        @Synchronized
        fun ensureAntispamPrefsName() {
            // Synchronized on the companion so concurrent first calls don't interleave the two
            // writes. The file name takes the process name plus "_antispam", so each process of
            // the app reads and writes its own preference file.
            if (TextUtils.isEmpty(processName) || TextUtils.isEmpty(antispamPrefsName)) {
                processName = ProcessInfo.getProcessName()
                antispamPrefsName = "${processName}_antispam"
            }
        }

        /**
         * 保存对应key的反作弊信息
         */
        fun putAntispamString(key: String, value: String) {
            // Writes with apply, so the value is visible to later reads at once while the disk
            // write happens asynchronously.
            ensureAntispamPrefsName()
            val sp = PreferenceUtils.getPreferences(PreferenceFile(antispamPrefsName))
            sp.edit().putString(key, value).apply()
        }

        /**
         * 启动配置收集协程，并观察初始化配置
         */
        fun observeInitConfig(owner: ConfigObserverHost) {
            // Both registrations are bound to the owner's lifecycle: the collector coroutine runs
            // in its lifecycleScope, and the LiveData observer only receives updates while the
            // owner is active. Calling this twice for the same owner registers a second collector
            // and observer.
            getLifecycleScope(owner).launch(block = CollectStateCoroutine(owner))
            AppPreferences.getInitConfigLiveData().observe(owner, ConfigObserver(owner))
        }

        // ─────────────────────────────────────────────────────────────────────
        // Channel 构建工具
        // ─────────────────────────────────────────────────────────────────────

        /**
         * 创建 Channel，按 capacity 与 onBufferOverflow 选择实现，规则与 [Channel] 工厂函数一致
         */
        fun createChannel(
            capacity: Int = 0,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
        ): Channel<Any?> {
            // Passes the arguments straight to the kotlinx factory; the defaults give a rendezvous
            // channel that suspends senders until a receiver takes each element.
            return Channel(capacity, onBufferOverflow)
        }

        /**
         * 判断设备是否为小米 (MIUI)
         *
         * @return true 表示是小米设备
         */
        fun isMiui(): Boolean {
            // These brand checks compare against the single cached ROM name, so at most one of
            // them returns true on a device.
            return isDeviceBrand("MIUI")
        }

        /**
         * 判断设备是否为 OPPO
         *
         * @return true 表示是 OPPO 设备
         */
        fun isOppo(): Boolean {
            return isDeviceBrand("OPPO")
        }

        /**
         * 判断设备是否为 realme
         *
         * @return true 表示是 realme 设备
         */
        fun isRealme(): Boolean {
            return isDeviceBrand("REALME")
        }


        fun isInfinix(): Boolean{
            // Matches the uppercased Build.MANUFACTURER fallback of getRoomVersion, so the full
            // manufacturer string must match exactly; it can only match when none of the
            // ROM-specific properties is set.
            return isDeviceBrand("INFINIX MOBILITY LIMITED")
        }

        /** Transsion's phones (Infinix, TECNO, itel). */
        fun isTranssion(): Boolean =
            isInfinix() || isDeviceBrand("TECNO MOBILE LIMITED") || isDeviceBrand("ITEL MOBILE LIMITED")

        /**
         * Checks whether or not the Activity has been finished or destroyed.
         *
         * @param activity the Activity
         * @return true if so
         */
        fun isActivityDestroyed(activity: Activity?): Boolean {
            // Null counts as destroyed, so callers can guard UI work with a single check.
            return activity == null || activity.isFinishing || activity.isDestroyed
        }

        /**
         * 判断 Uri 是否为 MediaStore 的 content Uri
         */
        fun isMediaStoreUri(uri: Uri?): Boolean {
            // Matches only the content scheme with the exact authority "media"; file Uris and
            // other providers return false.
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        /**
         * 判断是否开启多模型
         *
         * @return true 表示开启
         */
        fun isMultiModelEnabled(): Boolean {
            // Any non-empty switch value, whatever its content, counts as enabled; a missing init
            // config counts as off.
            return !TextUtil.isEmpty(AppPreferences.initConfig?.multiModelSwitch)
        }

        /**
         * 判断是否满足弹窗展示条件
         * 满足条件：
         * 1. 用户可支付（canSubscribe == true）
         * 2. 远端控制可展示（InitConfigResponse.subscribePortalSwitch == 1）
         * 3. 营销弹窗存在且文本信息存在
         */
        fun canShowSubscribePortal(): Boolean {
            // Checks run cheapest-first and each failing one returns false: no user, a user who
            // cannot subscribe, a missing config or a switch other than 1, then a blank or missing
            // portal title.
            val user = UserManager.getUser() ?: return false
            // 1. 用户可支付才能展示
            if (!user.canSubscribe()) return false

            // 2. 检查远端是否开启展示开关
            val config = AppPreferences.initConfig
            if (config == null || config.subscribePortalSwitch != 1) {
                return false
            }

            // 3. 检查营销弹窗文本是否存在
            val subscribePortal = UserManager.getUser()?.subscribePortal
            if (subscribePortal?.title.isNullOrBlank()) {
                return false
            }
            return true
        }

        /**
         * 返回数组的迭代器
         */
        fun arrayIterator(array: Array<Any?>): Iterator<Any?> = array.iterator()


        /**
         * Streams the file through an MD5 digest in 8 KB chunks. It returns null when MD5 is
         * unavailable or the file cannot be opened, and wraps read failures in RuntimeException.
         * The stream is closed in every case.
         */
        fun getFileMd5(file: File): String? {
            val digest: MessageDigest
            try {
                digest = MessageDigest.getInstance("MD5")
            } catch (e: NoSuchAlgorithmException) {
                return null
            }


            val fis: InputStream
            fis = try {
                FileInputStream(file)
            } catch (e: FileNotFoundException) {
                return null
            }

            val buffer = ByteArray(8192)
            var len: Int
            try {
                while (fis.read(buffer).also { len = it } > 0) {
                    digest.update(buffer, 0, len)
                }
                // BigInteger drops leading zero bytes, so a digest starting with 0x0a prints only
                // 31 hex digits; "%32s" left-pads with spaces, and those are turned into zeros to
                // keep a fixed 32-character result.
                val temp = String.format("%32s", BigInteger(1, digest.digest()).toString(16))
                return temp.replace(' ', '0')
            } catch (e: IOException) {
                throw RuntimeException("Unable to process file for MD5", e)
            } finally {
                try {
                    fis.close()
                } catch (e: IOException) {
                    // Ignore
                }
            }
        }

        /**
         * 设置登录 cookie
         */
        fun setLoginCookie(host: String?) {
            // hostProvider 必须是 HostProviderImpl
            getHostProvider() as HostProviderImpl
            // Picks the first configured cookie domain that equals the host or is a dot-suffix of
            // it; a host outside every domain gets no cookies at all.
            var cookieDomain: String? = null
            for (domain in HostProviderImpl.cookieDomains) {
                if (host != null && (host == domain || host.endsWith(".$domain"))) {
                    cookieDomain = ";path=/;domain=" + domain + ";"
                    break
                }
            }
            if (cookieDomain == null) return
            val timeTrace = SLogTimeTraceFactory.countByMilliseconds("processLoginCookie", true)
            // 获取登录Token
            val zjUss = UserManager.getUss()
            val mCookie: String
            // An empty login token writes the cookie with an expiry in the past, which removes any
            // existing login cookie; only a present token is recorded through
            // HostProviderImpl.putCookie.
            mCookie = if (TextUtils.isEmpty(zjUss)) {
                "ZJUSS=;expires=Thu, 01-Jan-1970 00:00:10 GMT"
            } else {
                HostProviderImpl.putCookie(host, cookieDomain)
                "ZJUSS=$zjUss"
            }
            try {
                CookieManager.getInstance().setCookie(host, mCookie + cookieDomain)
                // 日志中不输出登录 Token
                val loggedCookie = if (TextUtils.isEmpty(zjUss)) mCookie else "ZJUSS=***"
                SLog.i("setCookie", "host: %s, Cookie: %s", host, loggedCookie + cookieDomain)
            } catch (t: Throwable) {
                // ignore
            }
            val cookies = ArrayList<String>()
            cookies.addAll(DefaultCookies.cookies)
            cookies.add("feSkinName=skin-gray")
            val enableTips = HWNetwork.isEnableTips()
            val enableTips2 = PreferenceUtils.getBoolean(CommonPreference.KEY_TIPS2)
            // The two tip flags choose among three outcomes: neither enabled clears __tips__, only
            // the preference flag gives value 2, and an enabled network flag gives value 1
            // whatever the preference says.
            if (!enableTips && !enableTips2) {
                cookies.add("__tips__=1;expires=Thu, 01-Jan-1970 00:00:10 GMT")
            } else if (!enableTips && enableTips2) {
                val tipsStr = "__tips__=2"
                cookies.add(tipsStr)
            } else {
                val tipsStr = "__tips__=1"
                cookies.add(tipsStr)
            }
            val tipsno = PreferenceUtils.getInt(CommonPreference.KEY_TIPSNO)
            val tipsStr = "__tipsno__=$tipsno"
            // A tip count of 0 or less expires the cookie instead of sending a non-positive
            // number.
            cookies.add(if (tipsno > 0) tipsStr else tipsStr + ";expires=Thu, 01-Jan-1970 00:00:10 GMT")
            // One failing setCookie stops the remaining cookies in the list, because the catch
            // wraps the whole loop.
            try {
                for (cok in cookies) {
                    CookieManager.getInstance().setCookie(host, cok + cookieDomain)
                    SLog.i("setCookie", "host: %s, Cookie: %s", host, cok + cookieDomain)
                }
            } catch (e: Exception) {
                // ignore
            }
            // Ends the timing trace started after the domain check, so an unmatched host records
            // no trace.
            timeTrace.end()
        }

        /**
         * 向Cookie列表和参数列表添加ZJUSS
         */
        fun appendZjussCookie(cookies: ArrayList<String?>, builder: StringBuilder) {
            // hostProvider 必须是 HostProviderImpl
            getHostProvider() as HostProviderImpl
            // 添加ZJUSS
            val zjUss = UserManager.getUss()
            // Adds nothing when there is no token. Otherwise it adds the raw token to the cookie
            // list and a URL-encoded copy to the parameter string, with a leading "&", so the
            // builder is expected to already hold earlier parameters.
            if (!TextUtils.isEmpty(zjUss)) {
                val mCookie: String = "ZJUSS=$zjUss"
                cookies.add(mCookie)
                val keyString: String = "&ZJUSS="
                builder.append(keyString)
                builder.append(TextUtil.urlEncode(zjUss))
            }
        }

        /**
         * Get the bytes from a file.
         *
         * @param file The file object to be read.
         * @return byte[] of the file, null on error.
         */
        fun readFileBytes(file: File?): ByteArray? {
            // Sizes the buffer from the file length and fills it with one read call. A null file,
            // a missing file or any read error is caught and gives null, and both streams are
            // closed in finally.
            var result: ByteArray?
            val length: Int
            var buffIn: BufferedInputStream? = null
            var reader: FileInputStream? = null
            try {
                length = file!!.length().toInt()
                result = ByteArray(length)
                reader = FileInputStream(file)
                buffIn = BufferedInputStream(reader)
                buffIn.read(result, 0, length)
            } catch (e: Exception) {
                // Ignore
                result = null
            } finally {
                try {
                    reader?.close()
                } catch (e: IOException) {
                    // ignore
                }
                try {
                    buffIn?.close()
                } catch (e: IOException) {
                    // ignore
                }
            }
            return result
        }

        /**
         * Get the bytes from a stream.
         *
         * @param inputStream The input stream to be read.
         * @return byte[] of the file, null on error.
         */
        fun readStreamBytes(inputStream: InputStream): ByteArray? {
            // Copies the stream in 1 KB chunks until read returns -1 and closes the input only on
            // success. An IOException leaves the result null, while an empty stream gives an empty
            // array.
            var result: ByteArray? = null
            try {
                val byteArrayOutputStream = ByteArrayOutputStream()
                val buf = ByteArray(1024)
                var bytesRead: Int
                while (inputStream.read(buf).also { bytesRead = it } != -1) {
                    byteArrayOutputStream.write(buf, 0, bytesRead)
                }
                result = byteArrayOutputStream.toByteArray()
                byteArrayOutputStream.close()
                inputStream.close()
            } catch (e: IOException) {
                // Ignore
            }
            return result
        }

        /**
         * Writes [content] to the file at [path], after what it already holds when [append]; the
         * parent folders are made first.
         */
        fun writeStringToFile(path: String, content: String, append: Boolean) {
            // mkdirs happens first because writing to a path whose folders don't exist would fail;
            // Kotlin's text helpers write UTF-8 by default.
            val file = File(path)
            file.parentFile?.mkdirs()
            if (append) file.appendText(content) else file.writeText(content)
        }

        /**
         * Remove the view from the parent.
         *
         * @param view is removed from its parent
         */
        fun removeFromParent(view: View?) {
            // Does nothing for a null view or a parent that is not a ViewGroup, so it can be
            // called on views that are already detached.
            if (view != null) {
                val parent = view.parent
                if (parent != null && parent is ViewGroup) {
                    parent.removeView(view)
                }
            }
        }

        /**
         * Forces the provider to be created; the not-null assertion throws NullPointerException
         * when StartupState.current is still unset.
         */
        fun prepareHostConfig() {
            // 初始化 hostProvider，为空时抛出异常
            getHostProvider()!!
        }

        /**
         * Identical to prepareHostConfig: it only ensures the provider exists and does not rebuild
         * it.
         */
        fun resetHostConfig() {
            // 初始化 hostProvider，为空时抛出异常
            getHostProvider()!!
        }

        var cookiePrefix = ""
        var cookieSuffix = ""
        var isEnabled = false

        @JvmField
        var cacheLimit = 10

        @JvmField
        var pageLimit = 10

        @JvmField
        var maxConnections = 10

        var x5Settings: WebViewSettings? = null
        /**
         * Standard sRGB decoding: values up to 0.04045 scale linearly, while larger ones use the
         * 2.4 power curve. For example, 0.5 becomes about 0.214.
         */
        fun srgbToLinear(colorComponent: Float): Float {
            return if (colorComponent <= 0.04045f) colorComponent / 12.92f else ((colorComponent + 0.055f) / 1.055f).toDouble()
                .pow(2.4000000953674316).toFloat()
        }

        /**
         * Inverse of srgbToLinear: a linear segment below 0.0031308, otherwise 1.055 · x^(1/2.4) −
         * 0.055.
         */
        fun linearToSrgb(colorComponent: Float): Float {
            return if (colorComponent <= 0.0031308f) colorComponent * 12.92f else (1.0549999475479126 * colorComponent.toDouble()
                .pow(0.41666665673255920) - 0.054999999701976776).toFloat()
        }

        /**
         * Blends alpha linearly but RGB in linear light, then re-encodes to sRGB. Halfway from
         * opaque black to opaque white, the linear value 0.5 encodes to about 0.735, giving
         * channel 188 rather than 128. Equal colors return early, and fractions outside 0..1
         * extrapolate without clamping.
         */
        @ColorInt
        fun interpolateColor(
            fraction: Float,
            @ColorInt startColor: Int,
            @ColorInt endColor: Int,
        ): Int {
            if (startColor == endColor) {
                return startColor
            }
            // Calculate the start color components
            val startA = (Color.alpha(startColor) / 255f)
            val startR = srgbToLinear(Color.red(startColor) / 255f)
            val startG = srgbToLinear(Color.green(startColor) / 255f)
            val startB = srgbToLinear(Color.blue(startColor) / 255f)

            // Calculate the end color components
            val endA = (Color.alpha(endColor) / 255f)
            val endR = srgbToLinear(Color.red(endColor) / 255f)
            val endG = srgbToLinear(Color.green(endColor) / 255f)
            val endB = srgbToLinear(Color.blue(endColor) / 255f)

            // Calculate the interpolated single color components
            val interpolatedA = startA + fraction * (endA - startA)
            val interpolatedR = startR + fraction * (endR - startR)
            val interpolatedG = startG + fraction * (endG - startG)
            val interpolatedB = startB + fraction * (endB - startB)

            // Convert the single color components back to an sRGB color
            val color = (
                    (interpolatedR.let { linearToSrgb(it) } * 255f).roundToInt() shl 16
                            or ((interpolatedG.let { linearToSrgb(it) } * 255f).roundToInt() shl 8)
                            or (interpolatedB.let { linearToSrgb(it) } * 255f).roundToInt()
                    ).let { interpolatedA.times(255f).roundToInt() shl 24 or it }

            return color
        }


        /**
         * Does nothing when the context holds no Job; a null exception cancels with the default
         * CancellationException.
         */
        fun cancelJobWithException(context: CoroutineContext, exception: CancellationException?) {
            context[Job]?.cancel(exception)
        }

        fun cancelJob(context: CoroutineContext) {
            cancelJobWithException(context, null)
        }

        fun createJob(): CompletableJob = Job()

        /**
         * Runs the block with the cause. If the block throws a different exception, the original
         * cause is attached as suppressed so both survive; the same instance is rethrown as is.
         */
        suspend fun <T> FlowCollector<T>.callSuspendWithCause(
            block: suspend FlowCollector<T>.(cause: Throwable?) -> Unit,
            cause: Throwable?,
        ) {
            try {
                block(cause)
            } catch (e: Throwable) {
                // 保留原始异常
                if (cause != null && cause !== e) {
                    e.addSuppressed(cause)
                }
                throw e
            }
        }

        /**
         * Calls the boxed constructors directly, so each call yields a new object rather than a
         * cached instance.
         */
        fun Double.boxDouble(): java.lang.Double = java.lang.Double(this)
        fun Long.boxLong(): java.lang.Long = java.lang.Long(this)


        /**
         * Passes the app's own package name only when the call comes from this process (calling
         * pid equals own pid); for an incoming IPC call it passes null, so checkPermissionForUid
         * looks the package up from the calling uid.
         */
        fun checkSelfPermission(context: Context, permission: String): Int {
            val packageName: String?
            if (Binder.getCallingPid() == Process.myPid()) {
                packageName = context.packageName
            } else {
                packageName = null
            }
            return checkPermissionForUid(
                context, permission,
                Binder.getCallingPid(), Binder.getCallingUid(), packageName
            )
        }

        fun checkParallelism(parallelism: Int) {
            // Throws IllegalArgumentException for zero or negative values.
            require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        }
        fun checkPermissionForUid(
            context: Context,
            permission: String,
            pid: Int,
            uid: Int,
            packageName: String?
        ): Int {
            // Returns -1 (PackageManager.PERMISSION_DENIED) when the runtime permission is
            // missing, and 0 (PERMISSION_GRANTED) when it is held and has no matching app-op.
            // Otherwise the app-op is checked and a result other than mode 0 (allowed) gives -2. A
            // uid with no packages also gives -1.
            return if (context.checkPermission(permission, pid, uid) == -1) {
                -1
            } else {
                val op = AppOpsManagerCompat.permissionToOp(permission)
                if (op == null) {
                    0
                } else {
                    var packageName = packageName
                    if (packageName == null) {
                        val packageNames = context.packageManager.getPackagesForUid(uid)
                        if (packageNames != null) {
                            if (packageNames.isNotEmpty()) {
                                packageName = packageNames[0]
                            } else {
                                return -1
                            }
                        } else {
                            return -1
                        }
                    }

                    // The app's own uid and package are checked with checkOrNoteProxyOp; any other
                    // caller is noted as a proxy through the non-throwing variant.
                    val status = if (Process.myUid() == uid && ObjectsCompat.equals(context.packageName, packageName))
                         AppOpsManagerCompat.checkOrNoteProxyOp(context, uid, op, packageName)
                    else AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName)

                    if (status == 0) 0 else -2
                }
            }
        }

        /**
         * Checks the app's own pid, uid and package regardless of any Binder caller.
         */
        fun checkSelfPermissionWithoutThrowing(
            context: Context,
            permission: String
        ): Int {
            return checkPermissionForUid(
                context, permission,
                Process.myPid(), Process.myUid(), context.packageName
            )
        }

        /**
         * Probes ROM-specific system properties in a fixed order and returns the label of the
         * first one that is non-empty, so a device exposing several returns the earliest. With
         * none set, it checks Build.DISPLAY and finally falls back to the uppercased manufacturer.
         * Each probe starts a getprop process, so up to five run on one call.
         */
        private fun getRoomVersion(): String? {
            return if (TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
                if (TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) {
                    if (TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"))) {
                        if (TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"))) {
                            if (TextUtils.isEmpty(getSystemProperty("ro.smartisan.version"))) {
                                if (Build.DISPLAY.uppercase(Locale.ROOT).contains("FLYME")) "FLYME"
                                else Build.MANUFACTURER.uppercase(Locale.ROOT)
                            } else "SMARTISAN"
                        } else "VIVO"
                    } else "OPPO"
                } else "EMUI"
            } else "MIUI"
        }


        /**
         * Copies in 8 KB chunks until end of stream and closes neither stream; a null input throws
         * IOException before anything is written.
         */
        fun copyStream(input: InputStream?, output: OutputStream) {
            if (input != null) {
                val buffer = ByteArray(8192)

                var read: Int
                while (input.read(buffer, 0, 8192).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }

            } else {
                throw IOException("Argument is null.")
            }
        }

        /**
         * A file that doesn't exist counts as success (true), null gives false, and otherwise the
         * result of delete is returned.
         */
        fun deleteFileIfExists(file: File?): Boolean {
            if (file == null) {
                return false
            } else if (file.exists()) {
                return file.delete()
            } else {
                return true
            }
        }

        /**
         * 递归删除文件或目录
         */
        fun deleteDirectory(file: File) {
            // Children are removed before their directory because File.delete fails on a non-empty
            // directory. When listFiles returns null it still tries to delete the directory
            // itself.
            if (file.isDirectory) {
                val files = file.listFiles()
                if (files == null) {
                    file.delete()
                    return
                }
                for (i in files.indices) {
                    deleteDirectory(files[i])
                }
                file.delete()
            } else {
                file.delete()
            }
        }

        fun isDeviceBrand(name: String): Boolean {
            // 首次调用时计算并缓存 ROM 名称
            val romName = this.romName ?: getRoomVersion().also { this.romName = it }
            return if (romName != null) {
                romName == name
            } else {
                false
            }
        }


        /**
         * Suspends current coroutine for a given [timeMillis].
         *
         * Resumes immediately if [timeMillis] is less or equal to zero; if [timeMillis] is
         * [Long.MAX_VALUE] no resumption is scheduled.
         *
         * @param timeMillis time in milliseconds to delay.
         */
        suspend fun sleepSuspend(timeMillis: Long) {
            // Thin wrapper over delay, so it is cancellable and throws CancellationException if
            // the coroutine is cancelled while waiting.
            delay(timeMillis)
        }

        /**
         * Throws the job's [CancellationException] if the job in [context] is not active.
         */
        fun ensureActive(context: CoroutineContext) {
            // A context without a Job is treated as active and never throws.
            val job = context[Job]
            if (job != null && !job.isActive) {
                throw job.getCancellationException()
            }
        }

    }

    /**
     * Default WebActionHost answers for subclasses that don't override them: no action is handled
     * or found, and uid 0 with empty title and URL stand for "none".
     */
    override fun handleAction(action: WebAction): Boolean {
        return false
    }

    override fun getUid(): Long {
        return 0
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getUrl(): String {
        return ""
    }

    override fun findAction(name: String): WebAction? {
        return null
    }
}
