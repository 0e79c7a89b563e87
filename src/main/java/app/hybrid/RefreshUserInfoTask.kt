/*
 * Suspends while UserManager refreshes the current user's information.
 */
package app.hybrid

import app.user.UserManager

class RefreshUserInfoTask {
    suspend fun run() {
        UserManager.refreshUserInfo()
    }
}
