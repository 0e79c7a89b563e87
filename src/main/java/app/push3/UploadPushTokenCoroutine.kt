/*
 * Registers the device's push token with the backend for the current user, sending uid, token,
 * locale language and device brand, and logs the request and the response under the "push" tag.
 */
package app.push3

import android.os.Build
import app.core.ServiceLocator
import app.launch.AppPreferences
import app.user.UserManager
import com.quadalio.aihomework.data.network.model.RegisterPushTokenRequest
import com.quadalio.aihomework.utils.KeyboardLogUtil

/** 上传token
 * */
suspend fun uploadPushToken(token : String) {
    val param = RegisterPushTokenRequest(
        UserManager.getUidString(),
        token,
        AppPreferences.getLocaleLanguage(),
        Build.BRAND
    )
    KeyboardLogUtil.log(
        "push",
        "uploadToken request $param"
    )
    // A null result skips the response log; errors from the call reach the caller.
    ServiceLocator.getApiServices().registerPushToken(param)?.let {
        KeyboardLogUtil.log(
            "push",
            "uploadToken response : ${it.success} - ${it.errNo} - ${it.errMsg}"
        )
    }
}
