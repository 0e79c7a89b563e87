/*
 * Redraws the subscribe row via MineFragment4Points.showSubscribe; MineFragment4PointsTask case 0
 * registers both indexes. Index 0 ignores its value and draws nothing until countdownTimer holds
 * info. Other indexes require a non-null SubscribeItemInfo value.
 */
package app.mine

import android.view.View
import com.quadalio.aihomework.core.user.User
import com.quadalio.aihomework.ui.mine.MineFragment4Points

class ViewSubscribeObserver(
    val owner: MineFragment4Points,
    val viewSubscribe: View,
    val caseIndex: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // 用户变化时，用当前订阅信息刷新订阅项
                val user = p1 as User?
                val info = owner.viewModel.countdownTimer.value as SubscribeItemInfo?
                if (info != null) {
                    MineFragment4Points.showSubscribe(
                        owner,
                        viewSubscribe,
                        info
                    )
                }
            }
            else -> {
                // 订阅信息变化时刷新订阅项
                MineFragment4Points.showSubscribe(
                    owner,
                    viewSubscribe,
                    p1 as SubscribeItemInfo
                )
            }
        }
    }
}
