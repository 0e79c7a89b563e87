/*
 * Wraps an ad placement as a shortcut chat item that logs one stat when built and another when
 * clicked. On click it compares the placement's end time with the current time. If the time has
 * passed, it shows a toast and rebuilds the shared view model's message list without this item.
 * Otherwise it opens the placement's jump URL. The base class gets a placeholder ShortcutItem.
 */
package app.chat

import chat.ChatViewModel

import app.core.ServiceLocator
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.GetShortcutListResponse
import toast.ToastUtil
import android.view.Gravity
import com.quadalio.aihomework.utils.ResPosUtils

class AdPlacementItem(
    val adPlacement: GetShortcutListResponse.AdPlacement?,
    val viewModel: ChatViewModel,
    val position: Int
) : BaseShortcutItemModel(
    GetShortcutListResponse.ShortcutItem(
        0, 0, "", "", 0,
        GetShortcutListResponse.LanguageCard(
            emptyList(), 0, ""
        )
    ),
    adPlacement
) {
    /**
     * The impression is logged each time an item is built, so rebuilding the list logs it again. A
     * null placement is logged with id -1.
     */
    init {
        ResPosUtils.reportResPosStat(
            TRACK_PV_NLOG_ID,
            position.toString(),
            (adPlacement?.adPlacementActivityId ?: -1).toString()
        )
    }

    companion object {
        const val TRACK_PV_NLOG_ID = "GUC_054"
        const val TRACK_CLICK_NLOG_ID = "GUC_055"

        const val VIEW_TYPE_LAYOUT = R.layout.item_survival_activity_drain
        const val VIEW_TYPE = R.drawable.credit_score_banner_bg_dark
    }

    override fun getItemType(): Int = VIEW_TYPE

    override val layoutRes: Int
        get() = VIEW_TYPE_LAYOUT

    override fun onItemClick() {
        ResPosUtils.reportResPosStat(
            TRACK_CLICK_NLOG_ID,
            position.toString(),
            (adPlacement?.adPlacementActivityId ?: -1).toString()
        )

        // The end time is compared in epoch seconds. A missing placement or end time counts as 0,
        // so the item is always treated as expired. Example: now 1,700,000,000 is greater than an
        // end of 1,600,000,000, so it is expired.
        if (System.currentTimeMillis() / 1000 > (adPlacement?.adPlacementActivityEndTime?.toLong() ?: 0L)) {
            // 活动已过期，删除 adPlacement
            var tips = ServiceLocator.appContext.resources
                .getString(R.string.app_adspace_activity)
            ToastUtil.show(tips, Gravity.CENTER)
            // The list is copied, this item is removed, and then the live list is cleared and
            // refilled. This drops the item and keeps the order of the others.
            val mutableList =
                viewModel.messageList.toMutableList()
            mutableList.remove(this)
            viewModel.messageList.clear()
            viewModel.messageList.insertList(mutableList)
            // Returning here keeps an expired activity from opening its URL.
            return
        }

        // If the jump URL is null, a click does nothing beyond the stat.
        adPlacement?.contentConfig?.chatShortcutContent?.jumpUrl?.let {
            ResPosUtils.openUrl(it)
        }
    }
}
