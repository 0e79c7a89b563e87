package com.quadalio.aihomework.core.user

/**
 * The signed-in user as /mathai/user/info returns it; uss is the passport session kept with it.
 * registerTime is in seconds.
 */
data class User(
    var uid: Long = 0L,
    var uname: String = "",
    var uss: String = "",
    var vipStatus: Int = 0,
    var subscribeType: Int = 0,
    var registerTime: Long = 0L
)
