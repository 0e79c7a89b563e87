/*
 * Gates the popup on the subscriber flag: vipStatus 1 allows everyone, 2 only non-VIP users and 3
 * only VIP users, while any other or missing value blocks it.
 */
package app.rating

import android.content.Context
import com.quadalio.aihomework.data.network.model.RatingPopupCfg
import app.chat.LogUtil2

class VipStatusHandler : RatingHandler() {
    override fun canShow(context: Context, cfg: RatingPopupCfg, isVip: Boolean): Boolean {
        val vipStatus = cfg.vipStatus ?: 0
        val result = (vipStatus == 1) ||
                (vipStatus == 2 && !isVip) ||
                (vipStatus == 3 && isVip)
        LogUtil2.e("RatingPopupChain", "VipStatusHandler result: $result")
        return result
    }
}
