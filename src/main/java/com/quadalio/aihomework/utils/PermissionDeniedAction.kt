/*
 * Handles a denied permission request. If any permission in data is permanently denied, it logs
 * the configured permissions and shows a dialog that can open the app's settings page, except on
 * API 34+ when the configured set includes READ_MEDIA_IMAGES. In that case it returns silently
 * without calling onDenied. Both dialog buttons call onDenied, and so does a plain denial.
 */
package com.quadalio.aihomework.utils

import android.Manifest
import android.app.Activity
import android.os.Build
import app.core.ServiceLocator
import app.chat.LogUtil2
import dialog.DialogUtils
import com.yanzhenjie.permission.Action
import com.dradenor.permission.PermissionCheck
import com.quadalio.aihomework.R
import java.util.Arrays

class PermissionDeniedAction(
    val activity: Activity,
    private val messageResId: Int,
    private val permissions: Array<String>,
    private val onDenied: (() -> Unit)? = null
) : Action<List<String>> {
    override fun onAction(data: List<String>?) {
        val alsoDenied = PermissionCheck.hasAlwaysDeniedPermission(activity, data)
        if (alsoDenied) {
            // Built from the constructor's permissions, not the denied list in data, so the media
            // check below tests what was requested.
            val permissionStr = Arrays.toString(permissions)
            LogUtil2.report("Permission", "alwaysDeniedPermissionTipAlert permission :$permissionStr")
            // 读取图片和媒体权限不弹授权引导
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                permissionStr.contains(Manifest.permission.READ_MEDIA_IMAGES)) {
                return
            }
            DialogUtils.showConfirmDialog(
                activity,
                activity.getString(messageResId),
                activity.getString(R.string.appSys_authGuide),
                ServiceLocator.appContext.getString(R.string.appSys_Go_setting),
                { PermissionCheck.launchSettingPage(activity); onDenied?.invoke() },

                ServiceLocator.appContext.getString(R.string.common_cancel),
                { onDenied?.invoke() },
            )
        } else {
            onDenied?.invoke()
        }
    }
}
