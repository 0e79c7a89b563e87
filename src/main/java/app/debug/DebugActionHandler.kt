/*
 * Serves as the view model behind a debug menu: it holds the rows to show, routes row clicks to
 * built-in actions and exposes itself to layouts through a binding map. Clicks on rows without a
 * built-in action go to the caller's andThen callback, so per-row dialogs and toggles are handled
 * by that callback. Navigation and permission requests are not carried out here but emitted
 * through emitState for the host screen to perform. handleOpenUrl is the shared path that turns
 * the URL stored in OpenWebItem into an in-app web page.
 */
package app.debug

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.util.SparseArray
import android.view.View
import app.command.PermissionOrUriAction
import androidx.core.content.ContextCompat as ContextHelper
import app.core.ServiceLocator
import app.fragment.BaseViewModel
import app.hotupdate.FeRouterHelper
import app.hotupdate.events.PushUtils
import app.launch.ActivityTracker
import androidx.navigation.ActionOnlyNavDirections as ActionIdDirections
import app.navigation.action.CourseWebActionArgs
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import android.os.Bundle
import toast.ToastUtil
import com.quadalio.aihomework.utils.AppUtils
import com.quadalio.aihomework.utils.CuuidHelper

class DebugActionHandler : BaseViewModel(), DebugItemHandler {

    /**
     * List order is display order. The two extra rows are appended only if
     * AppUtils.isQaOrTestDomain() is true when this handler is constructed, so a later domain
     * change does not add or remove them.
     */
    val itemList = arrayListOf<DebugRvItem>(
        DebugEnvItem,
        TipsItem.INSTANCE,
        ScanCodeItem.INSTANCE,
        WebViewDebugItem.INSTANCE,
        FeBaseUrlItem,
        RestartItem.INSTANCE,
        NlogTestItem.INSTANCE,
        RealTimeNlogItem,
        AdPlatformDebugItem,
        CameraPicQualityItem,
        CuidCopyItem.INSTANCE,
        OpenWebItem,
        TopOnDebuggerItem.INSTANCE,
        RestartEnvItem.INSTANCE,
        MaxDebuggerItem.INSTANCE,
    ).also {
        if (AppUtils.isQaOrTestDomain()) {
            it += WebActionTestItem.INSTANCE
            it += AdLoopLogItem.INSTANCE
        }
    }

    /**
     * Does nothing unless item is OpenWebItem itself. For that row it parses OpenWebItem.url, asks
     * PushUtils whether the scheme and URL are supported, and then either opens the page or shows
     * a toast.
     */
    fun handleOpenUrl(view: View, item: DebugRvItem) {
        if (item == OpenWebItem) {
            val str = if (item is OpenWebItem) OpenWebItem.url else null
            if (str != null) {
                // A parse failure gives a null uri, so a null scheme is passed to isSupportedUrl
                // rather than the exception propagating.
                val uri = try {
                    Uri.parse(str)
                } catch (exception: Exception) {
                    null
                }
                if (PushUtils.isSupportedUrl(
                        uri?.scheme,
                        str
                    )
                ) {
                    // URLs in this scheme are first resolved through resolveZybUrl. If that
                    // returns null, the method returns silently and shows no toast.
                    val content = if (uri?.scheme == "zyb") {
                        PushUtils.resolveZybUrl(str) ?: return
                    } else {
                        str
                    }
                    FeRouterHelper.openWebPage(content)
                } else {
                    ToastUtil.show("不是合法的端内url", 17)
                }
            }
        }
    }

    /**
     * Only the rows listed below have a built-in action. Any other row falls to the else branch,
     * which runs andThen so the caller decides what happens.
     */
    fun handleItemClick(
        view: View,
        item: DebugRvItem,
        andThen: () -> Unit
    ) {
        when (item) {
            ScanCodeItem.INSTANCE -> {
                // The camera permission is requested first. Navigation happens only inside the
                // callback when access is granted; otherwise a toast is shown.
                emitState(
                    PermissionOrUriAction(
                        permission = Manifest.permission.CAMERA,
                        callback = { granted ->
                            // The scan screen is the camera in its QR code mode.
                            if (granted) {
                                emitState(MainDirections.actionGlobalSecondaryCameraFragment(SecondaryCameraDirectionArgs(-2005)))
                            } else {
                                ToastUtil.show("需要授权访问相机", 17)
                            }
                        }
                    )
                )
            }

            RestartItem.INSTANCE -> {
                AppUtils.restartApp()
            }


            WebActionTestItem.INSTANCE -> {
                // Both navigation rows need a current activity. When there is none, the click is
                // ignored with no feedback.
                if (ActivityTracker.getCurrentActivity() != null) {
                    emitState(CourseWebActionArgs(Bundle()))
                }
            }

            AdLoopLogItem.INSTANCE -> {
                if (ActivityTracker.getCurrentActivity() != null) {
                    emitState(ActionIdDirections(2131296359))
                }
            }

            // Copies the id from CuuidHelper.getAdId() to the clipboard, labelled with the package
            // name. Any failure is swallowed by runCatching, and the toast below is shown either
            // way.
            CuidCopyItem.INSTANCE -> {
                val context = ServiceLocator.appContext
                val cuuidStr = CuuidHelper.getAdId()
                runCatching {
                    ContextHelper.getSystemService(context, ClipboardManager::class.java)
                        ?.setPrimaryClip(
                            ClipData.newPlainText(context.packageName, cuuidStr)
                        )
                }
                ToastUtil.show("已复制", 17)
            }

            else -> {
                andThen()
            }
        }
    }

    // Binding variable id 10 is bound to this handler.
    val handlerMap = SparseArray<Any>().also {
        it.put(10, this)
    }
}
