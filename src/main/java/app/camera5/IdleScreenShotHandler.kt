package app.camera5

import android.os.MessageQueue
import app.chat.LogUtil2 as LogUtil
import app.fragment.BaseBindingFragment
import app.launch.AppPreferences
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import com.quadalio.aihomework.ui.home.HomeFragment

/**
 * Runs once when the main queue is idle; kind 0 switches the camera for a camera fragment, kind 1
 * decides whether a home fragment shows the screenshot prompt.
 */
class IdleScreenShotHandler private constructor(
    private val kind: Int,
    private val isToFeedback: Boolean,
    private val owner: BaseBindingFragment<*>
) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        when (kind) {
            0 -> {
                owner as BaseCameraFragment
                LogUtil.log("BaseCameraFragment", "onHiddenChanged addIdleHandler hidden->$isToFeedback ")
                // Posted to the view, so nothing runs when the view is already gone.
                owner.view?.post {
                    if (!isToFeedback) {
                        owner.binding.pvMainCamera.openCamera()
                        // The camera is opened and then closed again while email login covers it.
                        if (owner.isEmailLoginShowing()) {
                            owner.binding.pvMainCamera?.hideCameraStream()
                            owner.binding.pvMainCamera.closeCamera()
                        }
                    } else {
                        owner.binding.pvMainCamera?.removeCallbackView()
                        owner.binding.pvMainCamera?.hideCameraStream()
                        owner.binding.pvMainCamera.closeCamera()
                        owner.openJustTakePictureCamera()
                    }
                }
            }
            1 -> {
                owner as HomeFragment
                var isCanShowScreenShot = false
                // Shown when visible, the switch is on and the run count is above 1; otherwise
                // only when the feedback switch is on and this is a feedback call.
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
        // False removes the handler after one run.
        return false
    }

    constructor(owner: BaseCameraFragment, isToFeedback: Boolean) : this(
        kind = 0,
        isToFeedback = isToFeedback,
        owner = owner
    )

    /**
     * The home fragment form always passes isToFeedback true.
     */
    constructor(owner: HomeFragment) : this(
        kind = 1,
        isToFeedback = true,
        owner = owner
    )
}
