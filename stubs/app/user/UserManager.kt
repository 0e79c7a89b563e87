// Smallest version of the account part's UserManager (src/main/java/app/user/UserManager.kt) for the launch flow, until that part builds its own; goes then.
package app.user

/** No user is logged in at launch, so there is no user info to refresh. */
object UserManager {

    suspend fun refreshUserInfo(): Any? = null

    /** The passport session of the logged-in user; empty with no user. */
    fun getUss(): String? = ""
}
