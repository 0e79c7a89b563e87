package com.dradenor.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.syronix.baseutil.BaseUtilConfig
import com.yanzhenjie.permission.Action
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runtime permission checks and requests. A request is asked of the system through the activity's
 * result registry; the granted action gets every requested permission, the denied action only the
 * ones still missing.
 */
object PermissionCheck {

    private val requestKeys = AtomicInteger()

    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<out String>): Boolean =
        permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    @JvmStatic
    fun checkPermission(
        activity: Activity,
        granted: Action<List<String>>?,
        denied: Action<List<String>>?,
        vararg permissions: String
    ) {
        val host = activity as? ComponentActivity ?: return
        val requested = permissions.toList()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = host.activityResultRegistry.register(
            "permission_check#" + requestKeys.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            launcher?.unregister()
            val missing = requested.filterNot { hasPermissions(activity, arrayOf(it)) }
            if (missing.isEmpty()) granted?.onAction(requested) else denied?.onAction(missing)
        }
        launcher.launch(arrayOf(*permissions))
    }

    /** True when one of the denied permissions is no longer asked for by the system (never ask again). */
    @JvmStatic
    fun hasAlwaysDeniedPermission(activity: Activity, deniedPermissions: List<String>?): Boolean =
        deniedPermissions.orEmpty().any {
            !hasPermissions(activity, arrayOf(it)) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }

    /** True when the system would explain one of these permissions first: it was refused once, not for good. */
    @JvmStatic
    fun shouldShowPermissionRationale(activity: Activity, permissions: Array<out String>): Boolean =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    /** MIUI of any version, whose own switches (pop-ups from the background) a granted overlay still needs. */
    @JvmStatic
    val isMiuiAny: Boolean
        get() = BaseUtilConfig.isMiui()

    /**
     * Opens this app's page in the system settings, where the user can grant what was refused; a
     * [requestCode] of 0 or more has the return reported to the activity.
     */
    @JvmStatic
    @JvmOverloads
    fun launchSettingPage(activity: Activity, requestCode: Int = -1) {
        activity.startActivityForResult(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", activity.packageName, null)),
            requestCode
        )
    }
}
