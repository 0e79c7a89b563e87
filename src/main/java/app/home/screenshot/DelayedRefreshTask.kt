/*
 * Holds one suspending call that asks UserManager to refresh the user info.
 */
package app.home.screenshot

import app.user.UserManager

/**
 * 刷新用户信息。
 */
class DelayedRefreshTask {

    suspend fun refresh() {
        UserManager.refreshUserInfo()
    }
}
