package app.mine

import app.user.UserManager
import com.quadalio.aihomework.data.network.model.GetVipInfoResponse
import com.quadalio.aihomework.data.network.model.Response

/**
 * The points mine tab's subscription state, from the refreshed vip info: the signed-in user takes
 * its vipStatus and expiry and is kept and posted again, so the subscribe row follows. A failed
 * answer or no user changes nothing.
 */
fun fetchSubscribeStatusJob(response: retrofit2.Response<*>) {
    val body = response.body() as? Response<*> ?: return
    val info = (if (body.success) body.data else null) as? GetVipInfoResponse ?: return
    val user = UserManager.getUser() ?: return
    user.vipStatus = info.vipStatus
    user.vipExpireAt = info.expireTime
    UserManager.setUser(user)
    UserManager.getUserLiveData().value = user
}
