package app.login

/**
 * 登录页面参数。
 */
data class LoginFragmentArgs(
    val needResult: Boolean,
    val from: String?
)
