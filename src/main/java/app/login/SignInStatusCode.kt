package app.login

/** The sign-in calls' result codes: 0 is a finished login, anything else an error. */
object SignInStatusCode {
    fun isSuccess(code: Int): Boolean = code == 0
}
