/*
 * Collects static helpers on the companion. Navigation-argument parsers turn a Bundle into typed
 * Args objects, getters forward values held by other classes, and setters write the scan flags on
 * ScanCodeDataManager. Other helpers flatten a JSON object into a list, read an integer query
 * parameter and register the Facebook SDK crash, error and ANR handlers. Each parser checks its
 * required key through ToastUtil.hasArg and throws IllegalArgumentException when the key is
 * missing or holds null, while optional keys fall back to a default. Subclasses must supply the
 * onEvent and onError hooks.
 */
package app.navargs

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import app.dialogs.SceneIconDialog
import app.login.LoginViewModel
import app.mine.MineViewModel4Points
import app.ocr.OcrFragmentArgs
import app.tutor.TutorVideoFragmentNewArgs
import com.facebook.FacebookSdk
import com.facebook.internal.FeatureManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler
import com.facebook.share.model.ShareContent
import com.quadalio.aihomework.data.common.TutorArgs
import com.quadalio.aihomework.ui.scan.ScanCodeDataManager
import event.AppEvent
import org.json.JSONObject
import pdf.PdfFragmentArgs
import util.ToastUtil
import web.fragment.WebFragmentArgs
import web.fragment.WebPageFragmentArgs
import web.fragment.WebViewModel
import java.io.Serializable

abstract class SafeArgsHelper {

    companion object {

        /**
         * Because it lives on the companion, a single value is shared by every user of the class;
         * it starts as null.
         */
        var appNavigator: SceneIconDialog? = null

        /**
         * These getters only forward to values held by other classes and add no logic of their
         * own.
         */
        fun getFlashLiveData() = WebViewModel.flashLiveData

        fun getScanLiveData() = WebViewModel.scanLiveData

        fun getHistoryLiveData() = LoginViewModel.ZERO_VALUE

        fun getScanConfig() = MineViewModel4Points.timeFormat

        fun getScanTimeout() = MineViewModel4Points.lastRefreshTime

        /**
         * Reads the required "videoArgs" entry as TutorArgs and wraps it in
         * TutorVideoFragmentNewArgs.
         */
        fun parseVideoArgs(bundle: Bundle): TutorVideoFragmentNewArgs {
            if (!ToastUtil.hasArg(bundle, "bundle", TutorVideoFragmentNewArgs::class.java, "videoArgs")) {
                throw IllegalArgumentException("Required argument \"videoArgs\" is missing and does not have an android:defaultValue")
            }
            // The test runs on the declared type, not on the stored value, so it gives the same
            // answer on every call; it guards the cast below.
            if (!Parcelable::class.java.isAssignableFrom(TutorArgs::class.java) &&
                !Serializable::class.java.isAssignableFrom(TutorArgs::class.java)
            ) {
                throw UnsupportedOperationException(TutorArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Casting to TutorArgs? lets a stored null reach the elvis and raise
            // IllegalArgumentException, while a value of another type fails the cast with
            // ClassCastException.
            val videoArgs = bundle.get("videoArgs") as TutorArgs?
                ?: throw IllegalArgumentException("Argument \"videoArgs\" is marked as non-null but was passed a null value.")
            return TutorVideoFragmentNewArgs(videoArgs)
        }

        /**
         * Requires a nested Bundle under "bundle" and reads an optional "url".
         */
        fun parseBundleAndUrl(bundle: Bundle): WebFragmentArgs {
            if (!ToastUtil.hasArg(bundle, "bundle", WebFragmentArgs::class.java, "bundle")) {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Bundle::class.java) &&
                !Serializable::class.java.isAssignableFrom(Bundle::class.java)
            ) {
                throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val innerBundle = bundle.get("bundle") as Bundle?
                ?: throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
            // A missing "url" key gives an empty string, but a key stored with null gives null, so
            // the url passed on can be either "" or null.
            val url = if (bundle.containsKey("url")) bundle.getString("url") else ""
            return WebFragmentArgs(innerBundle, url)
        }

        /**
         * Adds retryClick to the parsed object, then flattens it into a key, value, key, value
         * list. Example: params {"a":1} with retry 2 gives four strings, a, 1, retryClick and 2,
         * in whatever order JSONObject.keys() yields. An existing retryClick entry is overwritten,
         * and text that is not a JSON object makes the constructor throw JSONException.
         */
        fun appendRetryClick(retry: Int, params: String): ArrayList<String> {
            val obj = JSONObject(params)
            obj.put("retryClick", retry.toString())
            val list = ArrayList<String>()
            obj.keys().forEach {
                list.add(it)
                // Nested objects and arrays come out as their JSON text through toString.
                list.add(obj[it].toString())
            }
            return list
        }

        /**
         * Runs the same checks and url fallback as parseBundleAndUrl, but builds
         * WebPageFragmentArgs.
         */
        fun parseBundleAndUrlAlt(bundle: Bundle): WebPageFragmentArgs {
            if (!ToastUtil.hasArg(bundle, "bundle", WebPageFragmentArgs::class.java, "bundle")) {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Bundle::class.java) &&
                !Serializable::class.java.isAssignableFrom(Bundle::class.java)
            ) {
                throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val innerBundle = bundle.get("bundle") as Bundle?
                ?: throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
            val url = if (bundle.containsKey("url")) bundle.getString("url") else ""
            return WebPageFragmentArgs(innerBundle, url)
        }

        /**
         * Runs the same nested-bundle checks without a url and produces OcrFragmentArgs.
         */
        fun parseBundleOnly(bundle: Bundle): OcrFragmentArgs {
            if (!ToastUtil.hasArg(bundle, "bundle", OcrFragmentArgs::class.java, "bundle")) {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Bundle::class.java) &&
                !Serializable::class.java.isAssignableFrom(Bundle::class.java)
            ) {
                throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val innerBundle = bundle.get("bundle") as Bundle?
                ?: throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
            return OcrFragmentArgs(innerBundle)
        }

        /**
         * Stores the share hashtag under "hashtag". putNonEmptyString leaves the key out when the
         * hashtag is null or empty, so the returned bundle can be empty.
         */
        fun toShareBundle(shareContent: ShareContent<*, *>): Bundle {
            val bundle = Bundle()
            Utility.putNonEmptyString(bundle, "hashtag", shareContent.shareHashtag?.hashtag)
            return bundle
        }

        /**
         * Both "pdfPath" and "pdfName" are required strings. The first is checked through
         * ToastUtil.hasArg and the second directly with containsKey. A null value under either key
         * throws.
         */
        fun parsePdfArgs(bundle: Bundle): PdfFragmentArgs {
            if (!ToastUtil.hasArg(bundle, "bundle", PdfFragmentArgs::class.java, "pdfPath")) {
                throw IllegalArgumentException("Required argument \"pdfPath\" is missing and does not have an android:defaultValue")
            }
            val pdfPath = bundle.getString("pdfPath")
                ?: throw IllegalArgumentException("Argument \"pdfPath\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("pdfName")) {
                throw IllegalArgumentException("Required argument \"pdfName\" is missing and does not have an android:defaultValue")
            }
            val pdfName = bundle.getString("pdfName")
                ?: throw IllegalArgumentException("Argument \"pdfName\" is marked as non-null but was passed a null value.")
            return PdfFragmentArgs(pdfPath, pdfName)
        }

        fun parseIntQueryParam(default: Int, url: String, key: String): Int {
            // Uri.getQueryParameter throws UnsupportedOperationException for opaque URIs such as
            // mailto forms; like a missing key, those become an empty string.
            var value: String = try {
                Uri.parse(url).getQueryParameter(key) ?: ""
            } catch (e: UnsupportedOperationException) {
                ""
            } catch (e: NullPointerException) {
                ""
            }

            if (value.isNullOrBlank()) {
                value = ""
            }

            // runCatching turns the NumberFormatException from values such as "12.5", or from a
            // number outside the Int range, into default.
            return runCatching {
                if (value.isNullOrBlank()) default else value.trim().toInt()
            }.getOrDefault(default)
        }

        /**
         * scanFlagResetSuspend and scanRequestSuspend switch this back off after their 2000 ms
         * wait.
         */
        fun enableScanFlag() {
            ScanCodeDataManager.scanEnabled = true
        }

        /**
         * Writes scanFlag, which is a separate field from scanEnabled.
         */
        fun setScanFlag(value: Boolean) {
            ScanCodeDataManager.scanFlag = value
        }

        /**
         * Builds an ErrorReportData from the given string and saves it when valid. Any Exception
         * thrown while building or saving is swallowed, so callers see no failure.
         */
        fun openLinkSafely(uri: String?) {
            try {
                val e = ErrorReportData(uri)
                // The report is written only when it has both its message and its time stamp.
                if (e.isValid()) {
                    e.save()
                }
            } catch (ignored: Exception) {
            }
        }

        /**
         * 注册崩溃、错误和 ANR 上报
         */
        fun initCrashReporting() {
            // Reporting is registered only when app events are logged automatically; otherwise nothing is hooked.
            if (!FacebookSdk.getAutoLogAppEventsEnabled()) {
                return
            }
            // The three feature checks are independent, so the error-report and ANR handlers are
            // enabled whatever the CrashReport answer is.
            FeatureManager.checkFeature(FeatureManager.Feature.CrashReport) { enabled ->
                if (enabled) {
                    CrashHandler.enable()
                    // CrashShield and ThreadCheck are consulted only once CrashReport is on, and
                    // they are read directly with isEnabled rather than through a callback.
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        ExceptionAnalyzer.enable()
                        CrashShieldHandler.enable()
                    }
                    if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                        ThreadCheckHandler.enable()
                    }
                }
            }
            FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport) { enabled ->
                if (enabled) ErrorReportHandler.enable()
            }
            FeatureManager.checkFeature(FeatureManager.Feature.AnrReport) { enabled ->
                if (enabled) ANRHandler.enable()
            }
        }
    }

    /**
     * Subclasses receive app events and thrown errors through these two hooks.
     */
    abstract fun onEvent(event: AppEvent)

    abstract fun onError(throwable: Throwable)
}
