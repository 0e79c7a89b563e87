/*
 * Suspends until UserManager has refreshed the user info.
 */
package app.dialogs

import app.user.UserManager

internal suspend fun clearCache() {
    UserManager.refreshUserInfo()
}
