/*
 * Reports a points change on the points screen: shows the difference as a toast, removes a list
 * row and passes the new total to SubscribeManager.
 */
package app.command

import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction
import app.subscribe.SubscribeManager
import com.quadalio.aihomework.ui.mine.MineFragment4Points
import com.quadalio.aihomework.utils.AppCommonUtils

class PointsItemRemovedAction(val position: Int, val newPoints: Int): UiAction(), FragmentAction {

    override fun apply(fragment: BaseBindingFragment<*>) {
        if (fragment is MineFragment4Points) {
            // Read before refreshExpirePoints, with null counted as 0. Example: old 120 and
            // newPoints 150 toast "30", while 100 against 120 toasts "-20".
            val oldPoint = SubscribeManager.expirePointsLiveData.value ?: 0
            AppCommonUtils.showCoinToast(
                fragment.navigationActivity,
                (newPoints - oldPoint).toString()
            )
            fragment.binding.recyclerView.adapter?.notifyItemRemoved(position)
            SubscribeManager.refreshExpirePoints(newPoints)
        }
    }
}
