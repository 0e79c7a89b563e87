package com.quadalio.aihomework.core.user

import com.quadalio.aihomework.data.network.model.UserModelSpecialEntity
import com.quadalio.aihomework.data.network.model.UserSubscribeEntity

/**
 * The signed-in user as /mathai/user/info returns it; uss is the passport session kept with it.
 * registerTime is in seconds. userModelSpecial holds the user's own subscribe-popup limits;
 * subscribePortal the title and link of the subscribe entry the user is offered.
 */
data class User(
    var uid: Long = 0L,
    var uname: String = "",
    var avatar: String = "",
    var uss: String = "",
    var vipStatus: Int = 0,
    var subscribeType: Int = 0,
    var registerTime: Long = 0L,
    var canSubscribe: Boolean = false,
    var userModelSpecial: UserModelSpecialEntity? = null,
    var subscribePortal: UserSubscribeEntity? = null
) {
    /** Whether the server lets this user pay for a subscription. */
    fun canSubscribe(): Boolean = canSubscribe
}
