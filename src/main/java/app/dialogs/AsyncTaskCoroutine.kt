/*
 * Suspends until UserManager.refreshUserInfo completes, returning nothing.
 */
package app.dialogs

import app.user.UserManager

suspend fun refreshUser() {
    UserManager.refreshUserInfo()
}
