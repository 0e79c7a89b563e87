/*
 * Handles a finished Firebase token request. On success it launches saveToken in the session
 * manager's scope and logs the token. Any exception in the handler is logged as an error and not
 * rethrown.
 */
package app.push2

import android.app.Application
import app.chat.LogUtil2
import app.core.ServiceLocator.getSessionManager
import app.push3.uploadPushToken as saveToken
import app.fcm.FcmStatusReporter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch

class FirebaseTokenListener(
    private val tagHolder: FcmStatusReporter,
    private val application: Application,
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        try {
            LogUtil2.log(tagHolder.getTAG(), "FirebasePushSDK  token addOnCompleteListener isSuccessful :" + task.isSuccessful)
            if (task.isSuccessful) {
                // The result is read only after isSuccessful, because reading it on a failed task
                // throws.
                val token: String = task.result

                getSessionManager().launch {
                    saveToken(token)
                }

                LogUtil2.log(tagHolder.getTAG(), "firebase token : " + task.result)
            }
        } catch (e: Exception) {
            LogUtil2.logError(tagHolder.getTAG(), "firebase get token error")
        }
    }
}
