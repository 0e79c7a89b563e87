package app.chat

import android.view.View
import app.command.ScriptCallAction
import app.launch.AppPreferences
import chat.ChatViewModel
import com.quadalio.aihomework.core.user.User
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse
import com.quadalio.aihomework.data.network.model.ResPosDialogBean
import com.quadalio.aihomework.utils.ResPosUtils
import org.json.JSONObject

/**
 * Hides the native ad once a positive value arrives and resets the sequence.
 */
internal fun MainChatFragment.hideNativeAdObserver(): (Any?) -> Unit = { o ->
    (o as Long).takeIf { it > 0L }?.let {
        // Only positive values act, and the live value is reset to 0 so the same value does not
        // hide the ad twice.
        hideNativeAd()
        ChatViewModel.sequenceLive.value = 0L
    }
}

/**
 * Stores a positive count while the home page is on top.
 */
internal fun MainChatFragment.unreadCountObserver(): (Any?) -> Unit = { o ->
    (o as Int).takeIf { it > 0 }?.let {
        // The count is stored only when the home page is on top; otherwise it stays in the live
        // data until then.
        if (navigationActivity?.currentFragment()?.javaClass?.simpleName == "HomeFragment") {
            reopenStatValue = it
            // Reset to 0 so the next positive count is a new event.
            ChatViewModel.unreadCountLive.value = 0
        }
    }
}

/**
 * Forwards an updated message to the web page.
 */
internal fun MainChatFragment.updateMessageObserver(): (Any?) -> Unit = { o ->
    (o as JSONObject?)?.let {
        getChatSession().emitState(
            ScriptCallAction(
                "updateMessage",
                it
            )
        )
    }
}

/**
 * Marks the reopen statistic while the home page is on top.
 */
internal fun MainChatFragment.pendingIdObserver(): (Any?) -> Unit = { o ->
    (o as Long).takeIf { it > 0L }?.let {
        if (navigationActivity?.currentFragment()?.javaClass?.simpleName == "HomeFragment") {
            needReopenStat = true
            // Reset to 0 so the mark is set once for each pending id.
            ChatViewModel.pendingIdLive.value = 0L
        }
    }
}

internal fun MainChatFragment.sendingStateObserver(): (Any?) -> Unit = { o -> setSendingState(o as Boolean) }

/**
 * Updates the resource position entry and the subscription count down for the current user.
 */
internal fun MainChatFragment.userObserver(): (Any?) -> Unit = { o ->
    (o as User?)?.let {
        if (it.vipStatus == 1) {
            hideNativeAd()
        }
        (ResPosUtils.resPosConfig.value as ResPosConfigResponse?)?.let { resPosConfig ->
            val canShow = shouldShowBanner(resPosConfig)
            LogUtil2.log("MainChatFragment", "observer user. data: $it. canShow: $canShow")
            // A hidden entry is never shown again here; this only hides it.
            if (!canShow) {
                with(binding.ivChatUpperRightResPos) { visibility = View.GONE }
            }
        }
        AppPreferences.initConfig?.let { initConfig ->
            if (initConfig.userModelStrategy == 1) {
                // Applies only to non-VIP users with subscribeType 11 or higher under strategy 1,
                // and only when the count down is not already visible, so it is not restarted.
                if (it.vipStatus == 0 && it.subscribeType >= 11) {
                    if (!binding.subscribeDcCountDownView.isShown) {
                        // The resource position entry and the count down do not show together.
                        binding.ivChatUpperRightResPos.visibility = View.GONE
                        binding.subscribeDcCountDownView.startCountDown()
                    }
                }
            }
        }

        // VIP status ends any count down that is running, even one started earlier.
        if (it.vipStatus == 1) {
            binding.subscribeDcCountDownView.stopCountDown()
        }

    }
}

/**
 * Passes the subscribe state to the web page.
 */
internal fun MainChatFragment.subscribeStateObserver(): (Any?) -> Unit = { o ->
    val state = (o as Number).toInt()
    webView?.evaluateJavascript(
        "window.setSubscribeState && window.setSubscribeState($state)"
    ) {}
    setSendingState(false)
}

/**
 * Tells the web page whether to show the free Super AI button.
 */
internal fun MainChatFragment.showGetFreeSuperAIBtnObserver(): (Any?) -> Unit = { o ->
    (o as Boolean).let {
        val showGetFreeBtn = it
        LogUtil2.log(
            "MainChatFragment",
            "initView: setShowGetFreeSuperAIBtnCallback ->$showGetFreeBtn"
        )
        webView?.evaluateJavascript(
            "window.setShowGetFreeSuperAIBtn && window.setShowGetFreeSuperAIBtn($showGetFreeBtn)"
        ) {}
    }
}

/**
 * Shows the resource position banner, or hides it when there is no data.
 */
internal fun MainChatFragment.resPosBannerObserver(): (Any?) -> Unit = { o ->
    val bean = o as ResPosDialogBean?
    if (bean == null) {
        // Clearing isFirstLaunchDone lets the banner count as a first launch again when data comes
        // back.
        binding.resPosView.visibility = View.GONE
        ResPosUtils.isFirstLaunchDone = false
    } else {
        val hasBannerData = ResPosUtils.hasChatBannerContent(bean.response)
        val isPreview = ResPosUtils.previewCount != null
        LogUtil2.log("MainChatFragment",
            "resPosLog -> showBannerView, isPreview:$isPreview\uff0c hasBannerData:$hasBannerData")
        // Without banner data the view keeps its earlier state and isFirstLaunchDone is not
        // changed.
        if (hasBannerData) {
            binding.resPosView.setBannerData(bean.response)
            ResPosUtils.isFirstLaunchDone = true
        }
    }
}
