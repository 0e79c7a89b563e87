package com.quadalio.aihomework.core.user

import com.quadalio.aihomework.data.network.model.UserModelSpecialEntity

/**
 * The signed-in user as /mathai/user/info returns it; uss is the passport session kept with it.
 * registerTime is in seconds. userModelSpecial holds the user's own subscribe-popup limits.
 */
data class User(
    var uid: Long = 0L,
    var uname: String = "",
    var uss: String = "",
    var vipStatus: Int = 0,
    var subscribeType: Int = 0,
    var registerTime: Long = 0L,
    var canSubscribe: Boolean = false,
    var userModelSpecial: UserModelSpecialEntity? = null
) {
    /** Whether the server lets this user pay for a subscription. */
    fun canSubscribe(): Boolean = canSubscribe
}
