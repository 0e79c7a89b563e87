/*
 * An abstract base declares suspend handlers for Unity commands, input URIs and event info or
 * data, plus a release method. Its companion holds shared static helpers. These send messages to
 * Unity by reflection, show the merge confirmation dialog, convert dp to pixels, and run class
 * lookup, method lookup and invocation by reflection behind CrashGuard checks. They also format
 * locale tags. The companion's static fields, such as the cached UnityPlayer class and the current
 * dialog, are shared by all callers.
 */
package app.dorvebex

import android.app.Activity
import android.content.res.Resources
import android.net.Uri
import android.util.Log
import android.view.InputEvent
import androidx.fragment.app.FragmentActivity
import app.adinit.ShowInterstitialAction
import app.crash.CrashGuard
import app.dialogs.MergeConfirmDialog
import com.dradenor.nlog.statistics.Statistics
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale
import l0.LocaleTagFormatter
import p1.UnityCommand
import p1.UnityEventData
import p1.UnityEventInfo

abstract class DorveBex {
    abstract suspend fun prepareState()
    abstract suspend fun handleCommand(command: UnityCommand)
    abstract suspend fun handleInputUri(uri: Uri, event: InputEvent?)
    abstract suspend fun resolveUri(uri: Uri)
    abstract suspend fun handleEventInfo(info: UnityEventInfo)
    abstract suspend fun handleEventData(data: UnityEventData)
    abstract fun release()

    companion object {
        @JvmStatic
        var unityAvailable: Boolean? = null

        @Volatile
        var cachedStrings: Array<String>? = null

        // Filled on the first successful send and reused by later calls.
        @JvmStatic
        var unityPlayerClass: Class<*>? = null

        // The dialog currently shown by showFragmentOnce, kept so that the next call can dismiss
        // it first.
        @JvmStatic
        var dialogFragment: MergeConfirmDialog? = null

        /**
         * 发送消息到Unity
         * @param data 消息体
         */
        @JvmStatic
        fun sendOnReceiveMapping(data: String) = sendUnityMessage("OnReceiveMapping", data)

        /**
         * @param data 消息体
         */
        @JvmStatic
        fun sendUnityMessage(methodName: String, data: String) {
            // Any failure, whether a missing class, a missing method or an exception from Unity,
            // is only logged, so callers get no sign that the message was not delivered.
            // UnitySendMessage is called with the class object as receiver, which Java reflection
            // ignores for a static method.
            try {
                // 利用反射调用 Unity SDK 的接口
                if (unityPlayerClass == null) {
                    // Without the Unity player class this throws and the cache stays null, so the
                    // lookup is tried again on the next send.
                    unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer")
                }

                // 获取 UnityPlayer 类的 UnitySendMessage 方法
                val unitySendMessageMethod = unityPlayerClass!!.getMethod(
                    "UnitySendMessage",
                    String::class.java,
                    String::class.java,
                    String::class.java
                )

                // 调用 UnitySendMessage 方法并传递参数
                unitySendMessageMethod.invoke(
                    unityPlayerClass,
                    "UnityFacebookSDKPlugin",
                    methodName,
                    data
                )
            } catch (e: Exception) {
                // 捕获可能出现的异常
                Log.e("w6.l", "Failed to send message to Unity", e)
            }
        }

        /**
         * 弹出合并确认弹窗
         *
         * @param activity 当前活动
         */
        @JvmStatic
        fun showFragmentOnce(activity: Activity) {
            // The do-while(false) lets each break leave early. No dialog is shown if the activity
            // is finishing or destroyed, is not a FragmentActivity, or its state is already saved.
            do {
                if (activity.isFinishing || activity.isDestroyed) break
                val activity = activity as? FragmentActivity ?: break
                val fm = activity.supportFragmentManager
                if (fm.isStateSaved) return

                // The previous dialog is dismissed only while it is still attached. Either way,
                // the field is overwritten with the new dialog below.
                dialogFragment?.apply {
                    if (context != null && isAdded) {
                        dismiss()
                        dialogFragment = null
                    }
                }

                val dialog = MergeConfirmDialog(ShowInterstitialAction(activity))
                dialogFragment = dialog
                // The dialog is added with an empty tag and commitAllowingStateLoss, and the stat
                // event is logged each time one is shown.
                fm.beginTransaction().add(dialog, "").commitAllowingStateLoss()
                Statistics.onNlogStatEvent("H6B_021")
            } while (false)
        }

        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10f at density
        // 2.75 gives 27.5 + 0.5 = 28. The system display density is used, not an activity's.
        @JvmStatic
        fun Float.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

        // Returns null in three cases: CrashGuard already tracks this class, the class is missing,
        // or lookup throws anything else. Only that last case is reported to CrashGuard.
        @JvmStatic
        fun classForName(path: String): Class<*>? {
            // 崩溃保护已关闭本类时直接返回 null
            if (CrashGuard.isTracked(DorveBex::class.java)) return null
            return try {
                try {
                    Class.forName(path)
                } catch (e: ClassNotFoundException) {
                    null
                }
            } catch (e: Throwable) {
                CrashGuard.report(DorveBex::class.java, e)
                null
            }
        }

        // Follows the same pattern as classForName. A missing method returns null silently, and
        // any other throwable is reported and returns null.
        @JvmStatic
        fun getMethodSafely(clz: Class<*>, name: String, vararg parameterTypes: Class<*>?): Method? {
            if (CrashGuard.isTracked(DorveBex::class.java)) return null
            return try {
                try {
                    clz.getMethod(name, *parameterTypes)
                } catch (e: NoSuchMethodException) {
                    null
                }
            } catch (e: Throwable) {
                CrashGuard.report(DorveBex::class.java, e)
                null
            }
        }

        // The receiver is cast to clz first, so a mismatched receiver throws ClassCastException,
        // which is reported and returns null. Access errors, and exceptions thrown inside the
        // invoked method, return null without a report. A null receiver is passed through for
        // static methods.
        @JvmStatic
        fun invokeSafely(method: Method, clz: Class<*>, receiver: Any?, vararg args: Any?): Any? {
            if (CrashGuard.isTracked(DorveBex::class.java)) return null
            return try {
                val target = if (receiver != null) clz.cast(receiver) else receiver
                try {
                    method.invoke(target, *args)
                } catch (e: IllegalAccessException) {
                    null
                } catch (e: InvocationTargetException) {
                    null
                }
            } catch (e: Throwable) {
                CrashGuard.report(DorveBex::class.java, e)
                null
            }
        }

        // Converts the locale to a raw tag, canonicalizes it, and formats the result, all through
        // LocaleTagFormatter.
        @JvmStatic
        fun Locale.localeTag(): String {
            val tag = LocaleTagFormatter.toRawTag(this)
            return LocaleTagFormatter.formatTag(
                LocaleTagFormatter.canonicalTag(tag)
            )
        }
    }
}
