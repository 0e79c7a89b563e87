/*
 * Handles a JS action sent from the subscribe dialog's web page and answers through the page's
 * callback. Close actions dismiss the shared dialog. core_viewAd either plays a reward ad that is
 * already ready, or starts loading one and posts an 8-second timeout, tracking progress in flags
 * on SubscribeDialogView. Both branches reply with an empty JSON object. Any other action is
 * forwarded on the main thread to the HybridActionManager web action for the dialog's web view, if
 * there is a current activity.
 */
package app.dialogs

import android.os.Handler
import app.launch.ActivityTracker
import app.launch2.MainViewModel
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.ui.ad.AdsManager
import com.quadalio.aihomework.R
import com.quadalio.aihomework.utils.MainThreadUtil
import com.quadalio.aihomework.utils.splitinstallmanager.ad.IAdsManager
import com.syronix.action.HybridActionManager
import com.syronix.widget.CacheHybridWebView
import toast.ToastUtil
import com.quadalio.aihomework.utils.splitinstallmanager.ad.AdStateManager
import com.quadalio.aihomework.views.dialog.SubscribeDialog.SubscribeDialogView
import app.chat.LogUtil2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 订阅弹窗的 JS 动作处理：看广告、关闭
 */
class SubscribeActionHandler(
    private val action: String,
    private val dialogView: SubscribeDialogView,
    private val params: JSONObject,
    private val widget: JsCallback
) {
    /**
     * result stays null for unknown action names, and that null selects the forwarding branch at
     * the end.
     */
    suspend fun handle() {
        var result: JSONObject? = null
        when (action) {
            "core_aihomework_subscribe_close",
            "core_close" -> {
                SubscribeDialogUtil.dialog?.dismiss()
                // Only the aihomework close sets pendingFlag. For example,
                // {"unsubscribeRetentionDialog":1} gives true, while a missing key gives optInt 0
                // and so false. core_close leaves the flag alone.
                if (action == "core_aihomework_subscribe_close") {
                    MainViewModel.pendingFlag.value = params.optInt("unsubscribeRetentionDialog") == 1
                }
                result = JSONObject()
            }

            "core_viewAd" -> {
                // Both flags are cleared on every viewAd request, before the check for a load in
                // progress.
                dialogView.isProcessing = false
                dialogView.isWatchingAd = false
                // A request that arrives while a load is in flight only logs, so it starts no
                // second preload.
                if (dialogView.isAdLoading) {
                    LogUtil2.log("SubscribeDialog", "ad loading")
                } else {
                    val currentActivity = ActivityTracker.getMainActivity()
                    if (!AdsManager.isRewardReady()) {
                        LogUtil2.log("SubscribeDialog", "not ready, load ad")
                        dialogView.isAdLoading = true
                        currentActivity?.let {
                            LogUtil2.log("SubscribeDialog", "loadAd")
                            // A loaded video plays unless the wait below has given up on it.
                            AdsManager.preloadRewardAd(it, 0, object : IAdsManager.ILoadCallback {
                                override fun loadCallback(loaded: Boolean) {
                                    dialogView.isAdLoading = false
                                    dialogView.isRewardLoaded = loaded
                                    if (loaded && !dialogView.isTimedOut) {
                                        dialogView.isWatchingAd = true
                                        AdStateManager.watchRewardAd(0, RewardAdCallback())
                                    }
                                }
                            })
                        }
                        val launchHandler: Handler = MainThreadUtil.mainHandler
                        // After 8000 ms the wait counts as failed only if AdsManager reports no
                        // ready reward and no load callback reported success. It then sets
                        // isTimedOut, clears isWaiting and shows a toast when a main activity
                        // exists.
                        launchHandler.postDelayed({
                            if (!AdsManager.isRewardReady() && !dialogView.isRewardLoaded) {
                                LogUtil2.log("SubscribeDialog", "postDelayed timeout")
                                dialogView.isTimedOut = true
                                dialogView.isWaiting = false
                                currentActivity?.let { ToastUtil.show(it.getString(R.string.app_rewardVideo_toast1), 17) }
                            }
                        }, 8000L)
                    } else {
                        LogUtil2.log("SubscribeDialog", "ready, play ad")
                        LogUtil2.log("SubscribeDialog", "watchAd")
                        // With a reward already ready, the ad plays at once and no timeout is
                        // posted.
                        dialogView.isWatchingAd = true
                        AdStateManager.watchRewardAd(0, RewardAdCallback())
                    }
                }
                // The page gets the same empty reply whether the ad plays, starts loading or is
                // already loading, so the ad's outcome is not returned here.
                result = JSONObject()
            }
        }
        // notifyResult is always called on the main thread, whatever dispatcher handle() was
        // invoked on.
        // The page's other calls run as the app's actions on the dialog's page.
        withContext(Dispatchers.Main) {
            // getCurrentActivity is used here, unlike getMainActivity in the ad path, and it
            // matters only for forwarding.
            val activity = ActivityTracker.getCurrentActivity()
            if (result != null) {
                widget.call(result)
            } else if (activity != null) {
                // The web view is looked up by the dialog_web id. If no web action is registered
                // under this name, the safe call drops the request and widget is never called.
                val web = dialogView.findViewById<CacheHybridWebView>(R.id.dialog_web)
                HybridActionManager.getInstance().getWebAction(web, action)?.onAction(activity, params, widget)
            }
        }
    }
}
