/*
 * Decides on the UI thread whether a cold-start splash ad is shown. The waiting continuation is
 * resumed with true once an ad has run, or false when none is shown. State 0 uses the legacy
 * AdsManager, and any other state uses ColdSplashAdManager. Every resume is guarded by isActive,
 * so a cancelled or already resumed waiter is left alone.
 */
package app.adinit

import com.quadalio.aihomework.arch.BaseActivity
import com.quadalio.aihomework.ui.ad.AdsManager
import com.quadalio.aihomework.ui.adNew.manager.ColdSplashAdManager
import com.quadalio.aihomework.ui.adNew.manager.HotSplashAdManager
import app.chat.LogUtil2
import com.dradenor.nlog.statistics.Statistics
import androidx.lifecycle.Observer
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SplashNavigator(
    private val activity: BaseActivity,
    private val continuation: CancellableContinuation<Boolean>,
    private val state: Int,
) : Runnable {
    override fun run() {
        when (state) {
            0 -> {
                // After a rebuild the flag is reset and no splash is shown, so the waiter gets
                // false.
                if (AdsManager.isRebuild()) {
                    AdsManager.rebuild(false)
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                } else {
                    // 老版本兼容代码：开屏广告主入口经过这里。
                    val rule = AdsManager.couldShowSplashAd(0)
                    Statistics.onNlogStatEvent("AFTER_INIT_TOP_ON", "could_show", if (rule) "1" else "0")
                    LogUtil2.log("legacy cold splash couldShow=", rule, "SplashAdNavigator")
                    if (rule) {
                        // This is taken before the ad screen opens, and only an ad end stamped
                        // later counts. LiveData hands a new observer its stored value, so an old
                        // end of 1000 against a start of 2000 is ignored.
                        val noticeTimeMillis = System.currentTimeMillis()
                        var adStopListener: Observer<Long>? = null
                        adStopListener = object : Observer<Long> {
                            override fun onChanged(adEndTimeMillis: Long) {
                                // 广告结束时间晚于跳转时间，说明本次广告已播放完成。
                                if (adEndTimeMillis > noticeTimeMillis) {
                                    adStopListener?.let { AdTimeState.lastAdTimestamp.removeObserver(it) }
                                    if (continuation.isActive) {
                                        continuation.resume(true)
                                    }
                                }
                            }
                        }
                        // The observer is bound to the activity's lifecycle, so ad ends arrive
                        // only while the activity is at least started.
                        AdTimeState.lastAdTimestamp.observe(activity, adStopListener)
                        // If the waiter is cancelled before a later ad end arrives, the observer
                        // is removed here instead of by itself.
                        continuation.invokeOnCancellation { adStopListener?.let { AdTimeState.lastAdTimestamp.removeObserver(it) } }
                        AdsManager.gotoAdActivity(activity)
                    } else if (continuation.isActive) {
                        continuation.resume(false)
                    }
                }
            }
            else -> {
                val hotSplashAdManager = HotSplashAdManager.instance
                // A hot splash on screen means one is being handled; both flags are cleared and no
                // cold splash is shown.
                if (hotSplashAdManager != null && hotSplashAdManager.adShowing) {
                    ColdSplashAdManager.instance?.adShowing = false
                    hotSplashAdManager.adShowing = false
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                } else {
                    // 新版本开屏广告主入口
                    val adsManager = ColdSplashAdManager.instance
                    val rule = adsManager.canShowAd()
                    Statistics.onNlogStatEvent("AFTER_INIT_TOP_ON", "could_show", if (rule) "1" else "0")
                    LogUtil2.log("new cold splash couldShow=", rule, "SplashAdNavigator")

                    if (rule) {
                        // True is sent only from the show callback, not when showSplash returns.
                        adsManager.showSplash(activity) {
                            if (continuation.isActive) {
                                continuation.resume(true)
                            }
                        }
                    } else if (continuation.isActive) {
                        continuation.resume(false)
                    }
                }
            }
        }
    }
}
