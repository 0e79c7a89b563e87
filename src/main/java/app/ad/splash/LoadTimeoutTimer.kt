/*
 * Counts down the load wait in one-second ticks. When the time runs out, it posts to the main
 * thread the same show step that a successful load uses, with the same activity, container,
 * callback and shared finished flag.
 */
package app.ad.splash

import android.app.Activity
import android.view.ViewGroup
import app.ads.ShowAdState
import app.chat.LogUtil2
import com.quadalio.aihomework.ui.adNew.manager.BaseAdManager
import com.quadalio.aihomework.utils.CoroutineCountDownTimer
import com.quadalio.aihomework.utils.MainThreadUtil
import kotlin.jvm.internal.Ref
import scheduling.CheckChangeListener

class LoadTimeoutTimer(
        val manager: BaseAdManager,
        val finishedFlag: Ref.BooleanRef,
        val callback: (ShowAdState) -> Unit,
        val placementId: String,
        val activity: Activity,
        val container: ViewGroup,
        millisInFuture: Long
) : CoroutineCountDownTimer(millisInFuture, 1000L, CheckChangeListener) {

    override fun onFinish() {
        val adManager = manager
        LogUtil2.log(adManager.logTag(), "loadAndShowAd. load timeout")
        // A zero delay still moves the show step off the timer's context and onto the main thread.
        MainThreadUtil.postDelayedOnMainThread(
                0L,
                Runnable {
                    // The same show step as a finished load, with the same arguments and flag.
                    BaseAdManager.showLoadedAd(activity, container, adManager, placementId, callback, finishedFlag)
                }
        )
    }

    /**
     * Ticks are ignored, and only the end of the countdown acts.
     */
    override fun onTick(millisUntilFinished: Long) {
    }
}
