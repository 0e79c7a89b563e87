/*
 * Counts down in one-second steps inside the fragment's lifecycle scope and acts on the fragment
 * according to countdownType. Type 1 acts only at the end, launching a status check. Type 2
 * decrements the fragment's freeWatchSeconds on each tick and, at the end, for a non-VIP user
 * zeroes it, marks free time used up, shows a toast and reports a stat. Type 3 refreshes user info
 * on every tick and at the end, and ends the tutor session once vipStatus is 1. Any other type
 * only logs.
 */
package app.tutor

import app.chat.LogUtil2
import app.user.UserManager
import com.quadalio.aihomework.R
import com.quadalio.aihomework.utils.CoroutineCountDownTimer
import toast.ToastUtil
import com.syronix.baseutil.BaseUtilConfig
import kotlinx.coroutines.launch

class TutorCountdownTimer(
    private val fragment: BaseTutorFragment<*>,
    millisInFuture: Long,
    private val countdownType: Int,
) : CoroutineCountDownTimer(millisInFuture, 1000, BaseUtilConfig.getLifecycleScope(fragment)) {

    override fun onFinish() {
        LogUtil2.f("BaseTutorFragment", "timer onFinish, countdownType=$countdownType")
        when (countdownType) {
            1 -> {
                fragment.launchStatusCheck()
            }

            2 -> {
                // For a VIP user the end of a type 2 countdown changes nothing, leaving
                // freeWatchSeconds wherever the ticks left it.
                if (!fragment.getTutorData().isVip()) {
                    // Logs the time elapsed since the fragment's pauseStartTime.
                    LogUtil2.f("BaseTutorFragment", "timer onFinish no vip, playDuration=" + (System.currentTimeMillis() - fragment.pauseStartTime))
                    fragment.freeWatchSeconds = 0
                    fragment.useUpFreeDuration = true
                    fragment.getNavigationActivity()?.let { context ->
                        ToastUtil.showToast(context.getString(R.string.app_aiTutor_toast2))
                    }
                    // The report code depends on the source type: sourceType 1 gives 59, any other
                    // value gives 40.
                    fragment.reportTutorStats(if (fragment.getTutorData().sourceType == 1) 59 else 40)
                }
            }

            3 -> {
                BaseUtilConfig.getLifecycleScope(fragment).launch {
                    UserManager.refreshUserInfo()
                    // A missing user counts as vipStatus 0, so the session is not ended.
                    val vipStatus = UserManager.getUser()?.vipStatus ?: 0
                    LogUtil2.f("BaseTutorFragment", "refreshUser vipStatus=$vipStatus")
                    if (vipStatus == 1) {
                        fragment.onTutorEnd()
                    }
                }
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        LogUtil2.f("BaseTutorFragment", "timer onTick $millisUntilFinished, countdownType=$countdownType")
        when (countdownType) {
            2 -> {
                // One decrement per tick, with no lower bound applied here.
                fragment.freeWatchSeconds--
            }
            3 -> {
                // Each tick launches its own coroutine in the lifecycle scope without waiting for
                // earlier ones, so every refresh that sees vipStatus 1 calls onTutorEnd.
                BaseUtilConfig.getLifecycleScope(fragment).launch {
                    UserManager.refreshUserInfo()
                    val vipStatus = UserManager.getUser()?.vipStatus ?: 0
                    LogUtil2.f("BaseTutorFragment", "refreshUser vipStatus=$vipStatus")
                    if (vipStatus == 1) {
                        fragment.onTutorEnd()
                    }
                }
            }
        }
    }
}
