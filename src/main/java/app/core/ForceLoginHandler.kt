/*
 * A two-argument callback that only logs the result code and intent it receives; one shared
 * instance is exposed for reuse.
 */
package app.core

import android.content.Intent
import app.chat.LogUtil2

class ForceLoginHandler : Function2<Int, Intent?, Unit> {

    override fun invoke(resultCode: Int, data: Intent?) {
        LogUtil2.log("ErrNoHandler", "force login, code: $resultCode, data: $data")
    }

    companion object {
        @JvmField
        val FORCE_LOGIN_INSTANCE = ForceLoginHandler()
    }
}
