/*
 * Checks remote config switches, a run counter and fragment visibility, then leaves display to the
 * home fragment's view model together with its navigation activity.
 */
package app.camera5

import android.os.MessageQueue
import app.chat.LogUtil2 as LogUtil
import app.fragment.BaseBindingFragment
import app.launch.AppPreferences
import com.quadalio.aihomework.ui.home.HomeFragment

/**
 * Runs once when the main queue is idle; kind 1 decides whether a home fragment shows the
 * screenshot prompt.
 */
class IdleScreenShotHandler private constructor(
    private val kind: Int,
    private val isToFeedback: Boolean,
    private val owner: BaseBindingFragment<*>
) : MessageQueue.IdleHandler {
    /**
     * Returning false removes this handler from the queue after its first run.
     */
    override fun queueIdle(): Boolean {
        when (kind) {
            1 -> {
                // The only reachable constructor takes a HomeFragment, so this cast holds and
                // smart-casts owner for the rest of the branch.
                owner as HomeFragment
                var isCanShowScreenShot = false
                // A null initConfig makes both switch checks false. Example: a hidden fragment
                // with feedbackScreenShotSwitch 1 still qualifies through the else branch, because
                // isToFeedback is true.
                if (!owner.isFragmentHidden && AppPreferences.initConfig?.screenShotSwitch == 1 &&
                    AppPreferences.screenShotRunCount > 1) {
                    isCanShowScreenShot = true
                } else {
                    if (AppPreferences.initConfig?.feedbackScreenShotSwitch == 1 && isToFeedback) {
                        isCanShowScreenShot = true
                    }
                }
                LogUtil.log("HomeFragment", "handleScreenShotShow# isHidden:${owner.isFragmentHidden}, isCanShowScreenShot:$isCanShowScreenShot," +
                        " isToFeedback:$isToFeedback")
                if (isCanShowScreenShot) {
                    val act = owner.navigationActivity
                    if (act != null) {
                        owner.viewModel.handleAppScreenShotShow(isToFeedback, act)
                    }
                }
            }
        }
        return false
    }

    /**
     * Fixes kind at 1 and isToFeedback at true, so only the kind 1 branch ever runs.
     */
    constructor(owner: HomeFragment) : this(
        kind = 1,
        isToFeedback = true,
        owner = owner
    )
}
