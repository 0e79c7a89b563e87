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
    var subscribePortal: UserSubscribeEntity? = null,
    // the points mine tab: subStatus 1 while the subscription renews, hasFree while a free trial is
    // offered, vipExpireAt in seconds, schoolOpenUserStatus the school-open activity the user is in
    var subStatus: Int = 0,
    var hasFree: Boolean = false,
    var vipExpireAt: Long = 0L,
    var schoolOpenUserStatus: Int = 0,
    // the user's subscription may be merged into this account (the merge dialog after a login)
    var vipCanMerge: Boolean = false
) {
    /** Whether the server lets this user pay for a subscription. */
    fun canSubscribe(): Boolean = canSubscribe

    /** The user's state that a subscription page opened from a link reads from its address. */
    val urlParamsMap: Map<String, Any?>
        get() = mapOf("uid" to uid, "vipStatus" to vipStatus, "subscribeType" to subscribeType, "subStatus" to subStatus)
}
