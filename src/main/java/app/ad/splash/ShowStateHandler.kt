/*
 * Sits between the ad show flow and the caller's callback. Each show state first updates the
 * manager's bookkeeping and reports, then passes unchanged to the callback. Success, finish, close
 * and both failure states clear the current ad and post a task that detaches the manager from the
 * process lifecycle. Finish, close and failures also clear the showing flag, but success leaves it
 * as it is. Error states only report, and loading, loaded and skipped do nothing before the
 * callback.
 */
package app.ad.splash

import app.analytics.AdImpressionEvent
import app.analytics.AdReporter
import app.analytics.EventTypeB
import app.ads.AdShowState
import app.ads.ShowAdState
import app.ads.ShowCloseState
import app.ads.ShowErrorState
import app.ads.ShowSuccessState
import com.quadalio.aihomework.ui.adNew.manager.BaseAdManager
import com.quadalio.aihomework.utils.MainThreadUtil
import org.json.JSONObject

class ShowStateHandler(
        val startTime: Long,
        val manager: BaseAdManager,
        val placementId: String,
        val callback: (ShowAdState) -> Unit
) : (ShowAdState) -> Unit {

    override fun invoke(showAdState: ShowAdState) {
        when {
            showAdState is ShowSuccessState -> {
                // This is the time from creating the handler to a shown ad. For example, a
                // startTime of 5000 and a current time of 7300 give "2300" in the last report
                // below.
                val showDuration = System.currentTimeMillis() - startTime
                val manager = this.manager
                manager.currentAd = null
                MainThreadUtil.postDelayedOnMainThread(0L, ShowAdTask(manager, 1))
                val configItem = manager.showRecord
                // Without a show record, the show count and last show time stay unchanged.
                if (configItem != null) {
                    configItem.showNum++
                    configItem.lastShowTime = System.currentTimeMillis()
                    manager.updateShowRecord(configItem)
                }
                AdReporter.report(
                        listOf(EventTypeB.AD_REVENUE),
                        AdImpressionEvent.IMPRESSION,
                        JSONObject().apply {
                            put("ad_placementID", showAdState.adInfo?.placementId ?: "")
                            put("currency", showAdState.adInfo?.currency ?: "")
                            // When ad info is missing, the report has an empty placement and
                            // currency and a value of 0.0.
                            put("value", showAdState.adInfo?.publisherRevenue ?: 0.0)
                        }
                )
                manager.onAdShown()
                val adInfo = showAdState.adInfo
                // A toString that throws gives "". A null adInfo, however, succeeds with null and
                // ends up as the text "null".
                val adInfoStr = kotlin.runCatching { adInfo?.toString() }.getOrDefault("").toString()
                manager.report("HGU_004", placementId, adInfo, "ad_info", adInfoStr)
                val adInfo2 = showAdState.adInfo
                manager.report("HGU_104", placementId, adInfo2, "times", showDuration.toString())
            }
            showAdState == AdShowState.FINISHED -> {
                manager.showing = false
                val manager2 = this.manager
                manager2.currentAd = null
                MainThreadUtil.postDelayedOnMainThread(0L, ShowAdTask(manager2, 1))
            }
            showAdState is ShowCloseState -> {
                manager.showing = false
                val manager3 = this.manager
                manager3.currentAd = null
                MainThreadUtil.postDelayedOnMainThread(0L, ShowAdTask(manager3, 1))
                // When there is no extra info, the dismiss type is sent as "null".
                manager.report(
                        "HGU_006", placementId, showAdState.adInfo,
                        "ad_close_type", "1",
                        "dismissType", showAdState.extraInfo?.dismissType.toString()
                )
            }
            showAdState is ShowErrorState -> {
                val adInfo3 = showAdState.adInfo
                manager.report("HGU_005", placementId, adInfo3)
            }
            showAdState == AdShowState.SHOW_FAILED || showAdState == AdShowState.LOAD_FAILED -> {
                manager.showing = false
                val manager4 = this.manager
                manager4.currentAd = null
                MainThreadUtil.postDelayedOnMainThread(0L, ShowAdTask(manager4, 1))
            }
            showAdState == AdShowState.LOADING || showAdState == AdShowState.LOADED -> {
            }
            showAdState == AdShowState.SKIPPED -> {
            }
        }
        // This runs after every branch, so the callback sees every state, including states that
        // have no bookkeeping.
        callback.invoke(showAdState)
    }
}
