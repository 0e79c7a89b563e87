/*
 * Forwards a Google sign-in token to LoginFragment.platformLogin under the platform name "google".
 */
package app.login

import com.quadalio.aihomework.ui.login.LoginFragment

internal suspend fun LoginFragment.performGoogleLogin(token: String) {
    LoginFragment.platformLogin(this, token, "google")
}
