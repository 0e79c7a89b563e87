/*
 * Acts as a suspending action that fetches VIP info once. A successful response with vipStatus 1
 * stops the state loop, clears the stored vipInfoUid and timestamp, and refreshes the user.
 */
package app.subscribe

import app.core.ServiceLocator
import app.launch.AppPreferences
import app.user.UserManager
import com.quadalio.aihomework.data.network.model.GetVipInfoResponse
import kotlinx.coroutines.CoroutineScope

//调用这个接口判断是订阅成功/失败
object VipInfoLoader : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val app = ServiceLocator.appContext
        val response = ServiceLocator.apiServices.fetchDefault()
        // Any other outcome, including a null or failed response, leaves the loop and the stored
        // values unchanged.
        if (response != null && response.success && (response.data as GetVipInfoResponse).vipStatus == 1) {
            SubscribeManager.stopSubscribeStateLoop()
            AppPreferences.vipInfoUid = -1L
            AppPreferences.vipInfoTimestamp = 0L
            UserManager.refreshUserInfo()
        }
    }

}
