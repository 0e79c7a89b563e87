/*
 * Handles taps on a resource-position banner: click type 0 hides it and reports one stat event,
 * while any other type reports another event, hides it, and then either opens the banner's chat
 * jump URL or, once the activity has ended, shows a toast. Both paths clear the first-launch flag
 * in ResPosUtils.
 */
package com.quadalio.aihomework.views

import android.view.View
import app.core.ServiceLocator
import com.quadalio.aihomework.R
import com.quadalio.aihomework.utils.ResPosUtils
import toast.ToastUtil

class BannerClickListener(
    val bannerView: ResPosBannerView,
    val clickType: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Reported as the activity id when the banner has no config or no id.
        val noId = -1
        when (clickType) {
            0 -> {
                val type = ResPosBannerView.placementId
                this.bannerView.visibility = View.GONE
                ResPosUtils.isFirstLaunchDone = false
                val id = bannerView.config?.adPlacementActivityId ?: noId
                ResPosUtils.reportResPosStat("GUC_056", "2", id.toString())
            }
            else -> {
                val type = ResPosBannerView.placementId
                val id = bannerView.config?.adPlacementActivityId ?: noId
                ResPosUtils.reportResPosStat("GUC_055", "2", id.toString())
                this.bannerView.visibility = View.GONE
                ResPosUtils.isFirstLaunchDone = false

                // Current time in seconds, so the end time is read as epoch seconds; a missing
                // config or end time gives 0, so any current time counts as ended and the toast is
                // shown.
                val now = System.currentTimeMillis() / 1000L
                val endTime = if (bannerView.config == null || bannerView.config?.adPlacementActivityEndTime == null) 0L else bannerView.config?.adPlacementActivityEndTime?.toLong()
                if (now > endTime ?: 0L) {
                    ToastUtil.show(ServiceLocator.appContext.resources.getString(R.string.app_adspace_activity))
                } else {
                    val contentConfig = bannerView.config?.contentConfig
                    val chatBannerContent = contentConfig?.chatBannerContent
                    val jumpUrl = chatBannerContent?.jumpUrl
                    // A null or blank jump URL leaves the banner hidden with nothing more done.
                    if (jumpUrl != null) {
                        if (jumpUrl.isNotBlank()) {
                            val content = bannerView.config?.contentConfig?.chatBannerContent
                            val getJumpUrl = content?.jumpUrl
                            if (getJumpUrl != null) {
                                ResPosUtils.openUrl(getJumpUrl)
                            }
                        }
                    }
                }
            }
        }
    }
}
