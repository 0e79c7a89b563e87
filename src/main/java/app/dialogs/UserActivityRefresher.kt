/*
 * Resets state after switching away from the current account. It logs out, shows a success or
 * failure toast, clears the cached attribution user activity, relaunches user-activity and
 * grade/package loading on the session manager's scope, sends a statistics event, and navigates to
 * home.
 */
package app.dialogs

import android.app.Activity
import androidx.navigation.Navigation
import com.quadalio.aihomework.R
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.utils.AttributionAndReferrerListener
import com.quadalio.aihomework.MainDirections
import toast.ToastUtil
import com.quadalio.aihomework.utils.UserActivityLoadCoroutine
import app.chat.LogUtil2
import app.core.ServiceLocator
import app.user.UserManager
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.launch

/**
 * 用户活动刷新器：账号状态切换后刷新相关数据
 * 流程：结果提示 → 刷新用户活动 → 刷新年级信息 → 统计上报 → 切换到首页
 */
class UserActivityRefresher(private val activity: Activity) {

    suspend fun refresh() {
        val isLogoutSuccess = UserManager.logout()
        ToastUtil.showToast(
            if (isLogoutSuccess) ServiceLocator.getAppContext().getString(2131952894)
            else ServiceLocator.getAppContext().getString(2131952183)
        )

        LogUtil2.log("UserActivityUtil", "getAllUserActivity refresh====")
        // The cached value is cleared before the reload starts, so the new load begins with no
        // cached activity.
        AttributionAndReferrerListener.userActivity = null
        // Both loads are launched without being awaited, so refresh() returns before they finish.
        ServiceLocator.getSessionManager().launch(block = UserActivityLoadCoroutine())
        val gradeCallback = GradeFetchCallback(false)
        ServiceLocator.getSessionManager().launch(block = LoadPackageAction(false, gradeCallback))
        Statistics.onNlogStatEvent(
            "H6B_025",
            *arrayOf<String?>("buttonNameSwitch", "1")
        )
        // 切换到首页
        Navigation.findNavController(activity as MainActivity, R.id.main_nav_fragment)
            .navigate(MainDirections.actionGlobalHomeFragment(null))
    }
}
