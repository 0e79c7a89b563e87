/*
 * Acts as a one-argument callback that ignores its value and may start the subscription state loop
 * for the pending user.
 */
package app.subscribe

import app.launch.AppPreferences

object VipExpireCheck : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val uid = AppPreferences.vipInfoUid
        // With no pending value the compared uid is 0L, so it matches only when the stored
        // vipInfoUid is also 0.
        if (uid == (SubscribeManager.pendingLiveData.value?.uid ?: 0L)) {
            val user = SubscribeManager.pendingLiveData.value
            if (user?.vipStatus == 0 && System.currentTimeMillis() - AppPreferences.vipInfoTimestamp < 3600 * 1000 * 24) {
                // vip过期, 24小时内开启订阅状态的轮询
                SubscribeManager.startSubscribeStateLoop()
            }
        }
    }
}
