/*
 * Suspends until UserManager.refreshUserInfo finishes, so it must run inside a coroutine.
 */
package app.mine

import app.user.UserManager

suspend fun startupCoroutine() {
    UserManager.refreshUserInfo()
}
