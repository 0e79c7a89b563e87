/*
 * Backs the mine screen by building the ordered list of mine entries once at construction,
 * inserting optional entries according to feature state. It handles their clicks by opening pages,
 * posting a dialog action, navigating or sharing, and logs a statistic for many of them. Entries
 * reach bindTarget through MineItem.dispatchClick, with this view model as the handler. Login and
 * survey state come from network calls: the survey status is fetched at construction and again,
 * together with user info and login status, in refreshData. isLogin then decides whether history
 * and marks open their pages or a login entry.
 */
package app.mine

import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.PropertyChangeRegistry
import com.quadalio.aihomework.databinding.ObservableHost
import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.data.config.surveyStatus
import com.quadalio.aihomework.utils.LocaleUtils
import com.quadalio.aihomework.utils.CuuidHelper
import com.quadalio.aihomework.utils.DarkModeUtils
import app.util.ViewUtils
import com.dradenor.nlog.statistics.Statistics
import app.log.Logger2 as Logger
import app.fragment.BaseViewModel
import app.core.ServiceLocator
import app.launch.AppPreferences
import app.capture.FloatSearchUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.NetworkRepository
import app.hotupdate.FePage.APPEARANCE as AppearancePage
import app.hotupdate.FeRouterHelper
import app.hotupdate.FePage.FEEDBACK as FeedbackPage
import app.hotupdate.FePage.HISTORY as HistoryPage
import app.hotupdate.FePage.HISTORY_V2 as HistoryPageV2
import app.hotupdate.FePage.SURVEY as SurveyPage
import app.hotupdate.FePage.SETTING as SettingsPage
import app.home.screenshot.MineNavigation
import app.dialogs.ClearHistoryDialog as ClearCacheDialog
import app.dialogs.ShareManager
import dialog.DialogUtils
import app.user.UserManager
import app.command.DialogAction as DialogEvent
import app.mine.MineAppearanceEntry.INSTANCE as MineAppearanceEntry
import app.mine.MineHistoryEntry.INSTANCE as MineHistoryEntry
import app.mine.MineRateUsEntry.INSTANCE as MineRateUsEntry
import app.limit.RatingUsDialogUtils
import app.mine.MineDivider.INSTANCE as MineDivider
import app.mine.MineSettingsEntry.INSTANCE as MineSettingsEntry
import app.mine.MineShareEntry.INSTANCE as MineShareEntry
import app.mine.MineClearHistoryEntry.INSTANCE as MineClearHistoryEntry
import app.mine.MineEntryFour.INSTANCE as MineEntryFour
import app.mine.MineSurveyEntry.INSTANCE as MineSurveyEntry
import app.mine.MineEntrySix.INSTANCE as MineEntrySix
import app.mine.MineEntrySeven.INSTANCE as MineEntrySeven
import app.mine.MineEntryEight.INSTANCE as MineEntryEight
import app.mine.MineFloatSearchEntry.INSTANCE as MineFloatSearchEntry
import app.mine.MineMarksEntry.INSTANCE as MineMarksEntry
import app.mine.MineFeedbackEntry.INSTANCE as MineFeedbackEntry

class MineViewModel(
    val apiServices: NetworkRepository,
) : BaseViewModel(), ViewInteractionHandler, ObservableHost {
    override var callbacks: PropertyChangeRegistry? = null

    /* -------------------------------------------------
     * UI 数据源
     * ------------------------------------------------- */
    val items: ArrayList<MineItem>
    /**
     * Filled only in init, where this view model is stored under key 10.
     */
    val itemBindings: SparseArray<ViewInteractionHandler> = SparseArray()
    /**
     * Starts false, so history and marks lead to login until syncLoginStatus receives a successful
     * response.
     */
    val isLogin: ObservableField<Boolean> = ObservableField(false)
    val showName: ObservableField<String> = ObservableField("")

    /**
     * Insertion order matters: the survey entry must be placed before MineRateUsEntry so that
     * MineRateUsEntry lands after it rather than directly after feedback.
     */
    init {
        // 设置各条目的 actionType
        MineHistoryEntry.setActionType(1)
        // The entries are referenced through their INSTANCE fields, so these action types are
        // written onto shared objects each time a view model is built.
        MineMarksEntry.setActionType(2)
        MineAppearanceEntry.setActionType(1)
        MineClearHistoryEntry.setActionType(1)
        MineSettingsEntry.setActionType(2)
        MineFeedbackEntry.setActionType(1)
        MineShareEntry.setActionType(2)

        // 条目初始顺序
        items = arrayListOf(
            MineHistoryEntry,
            MineMarksEntry,
            MineDivider,
            MineClearHistoryEntry,
            MineSettingsEntry,
            MineDivider,
            MineFeedbackEntry,
            MineShareEntry,
        )

        // 问卷状态开启时，插入到反馈入口之后
        val surveyEntry = MineSurveyEntry
        // surveyStatus is read once here, and this class does not rebuild the list when
        // fetchSurveyStatus later emits. In the base list feedback is at index 6, so the survey
        // entry goes to 7 and share moves to 8.
        if (surveyStatus.value && items.contains(MineFeedbackEntry)) {
            val idx = items.indexOf(MineFeedbackEntry)
            // 安全插入，防止越界
            if (idx >= 0 && idx < items.size) {
                items.add(idx + 1, surveyEntry)
            }
        }

        // 悬浮搜索入口仅在开启时展示
        if (FloatSearchUtil.isFloatSearchEnabled()) {
            // With the survey entry also present, clear history is still at index 3, so float
            // search takes index 4, and settings, divider, feedback, survey and share each move
            // right by one.
            if (items.contains(MineClearHistoryEntry)) {
                val idx = items.indexOf(MineClearHistoryEntry)
                // 安全插入，防止越界
                if (idx >= 0 && idx < items.size) {
                    // Placed right after MineClearHistoryEntry. With the survey entry present, feedback
                    // has already shifted right by one.
                    items.add(idx + 1, MineFloatSearchEntry)
                }
            }
        }

        // 社区入口追加到末尾
        val communityEntry = CommunityLinks.resolveTarget()
        // Appended only when a target resolves; it then takes action type 2 from MineShareEntry,
        // which drops to 0.
        if (communityEntry != null) {
            MineShareEntry.setActionType(0)
            communityEntry.setActionType(2)
            // The community entry goes at the end, and the rate-us insertion below lands before
            // it, so it stays last.
            items.add(communityEntry)
        }

        // 反馈入口存在时插入 MineRateUsEntry，有问卷入口时插在问卷入口之后
        if (items.contains(MineFeedbackEntry)) {
            // With survey present the order becomes feedback, survey, MineRateUsEntry; otherwise
            // feedback, MineRateUsEntry.
            if (items.contains(surveyEntry)) {
                // indexOf returns the first match. With every option on, the final order is
                // history, marks, divider, clear history, float search, settings, divider,
                // feedback, survey, rate us, share, community entry.
                val idx = items.indexOf(surveyEntry)
                // 安全插入，防止越界
                if (idx >= 0 && idx < items.size) {
                    items.add(idx + 1, MineRateUsEntry)
                }
            } else {
                val idx = items.indexOf(MineFeedbackEntry)
                // 安全插入，防止越界
                if (idx >= 0 && idx < items.size) {
                    items.add(idx + 1, MineRateUsEntry)
                }
            }
        }

        itemBindings.put(10, this)
        // 启动时拉取问卷状态
        viewModelScope.launch {
            // Runs in viewModelScope, so construction does not wait for it, and its result only
            // updates surveyStatus, not items.
            fetchSurveyStatus()
        }
    }

    // 拉取问卷状态并同步到 surveyStatus
    private suspend fun fetchSurveyStatus() {
        val response = ServiceLocator.apiServices
            .getSurveyStatus(CuuidHelper.getCuuid(), UserManager.getUidString())
        Logger.log(
            "MineViewModel",
            "getSurveyStatus\uff0ccountry:" + LocaleUtils.currentLocale.country + ", response: " + response
        )
        // A null or unsuccessful response leaves surveyStatus unchanged; errNo and errMsg are read
        // null-safely because response may be null.
        if (response == null || !response.success) {
            Logger.log(
                "MineViewModel",
                "getSurveyStatus api error. errNo:" + response?.errNo + ", errMsg:" + response?.errMsg
            )
            return
        }
        runCatching {
            withContext(Dispatchers.Main) {
                // Only a Boolean true emits true, while null or any other type emits false. The
                // emit runs on the main thread, and an exception from it is logged, not rethrown.
                surveyStatus.emit(response.data as? Boolean ?: false)
            }
        }.onFailure {
            Logger.log("MineViewModel", "getSurveyStatus catch error: $it")
        }
    }

    // 拉取默认接口，有返回时在主线程更新状态
    private suspend fun syncLoginStatus() {
        val response = apiServices.fetchDefault()
        // A null response leaves isLogin unchanged; otherwise isLogin takes the response's success
        // flag, set on the main thread.
        if (response != null) {
            withContext(Dispatchers.Main) {
                isLogin.set(response.success)
            }
        }
    }

    override fun setHighlighted(view: View, highlighted: Boolean) {
        DialogUtils.useHighlightBackground(view)
    }

    override fun bindTarget(view: View, item: MineItem, andThen: () -> Unit) {
        // Each branch compares item with an entry instance using equals, so an item matching none
        // of them does nothing.
        when (item) {
            MineHistoryEntry -> {
                // get() may return null, which is handled the same as false.
                if (isLogin.get() == true) {
                    // 根据 homepageType 选择历史页
                    val response = AppPreferences.initConfig
                    // A missing initConfig or a homepageType of 0 opens HISTORY; any other
                    // homepageType opens HISTORY_V2.
                    val url = if (response == null || response.homepageType == 0) {
                        HistoryPage
                    } else {
                        HistoryPageV2
                    }
                    FeRouterHelper.openPage(
                        url,
                        mapOf(
                            "tab" to 1,
                            "ZybHideTitle" to 0,
                            "ZybScreenFull" to 1,
                            "back" to 1,
                            "CustomAppBar" to 2
                        )
                    )
                } else {
                    // 未登录时跳转登录页入口
                    navigate(MineNavigation.openLogin("4"))
                }
                // Both statistics are sent whether or not the user is logged in.
                Statistics.onNlogStatEvent("GUF_016")
                Statistics.onNlogStatEvent("HME_001", "historyEntry", "profile")
            }

            MineMarksEntry -> {
                if (isLogin.get() == true) {
                    // When logged in this opens the user page with argument 1; otherwise it opens
                    // the login entry with source "5".
                    navigate(MineNavigation.openUserPage(1))
                } else {
                    navigate(MineNavigation.openLogin("5"))
                }
                Statistics.onNlogStatEvent("GUF_017")
            }

            MineAppearanceEntry -> {
                FeRouterHelper.openPage(
                    AppearancePage, mapOf(
                        "mode" to DarkModeUtils.getNightModeState(),
                        "ZybHideTitle" to 0,
                        "CustomAppBar" to 2,
                        "back" to 1
                    )
                )
                Statistics.onNlogStatEvent("GUF_018")
            }

            MineClearHistoryEntry -> {
                // Posts a dialog action wrapping a clear-history dialog with argument 0 instead of
                // opening a page.
                postAction(DialogEvent(ClearCacheDialog(0)))
                Statistics.onNlogStatEvent("GUF_019", "clearfrom", "0")
            }

            MineSettingsEntry -> {
                FeRouterHelper.openPage(
                    SettingsPage, mapOf(
                        "mode" to DarkModeUtils.getNightModeState(),
                        "ZybHideTitle" to 0,
                        "CustomAppBar" to 2,
                        "back" to 1
                    )
                )
                Statistics.onNlogStatEvent("GUF_020")
            }

            MineFeedbackEntry -> {
                FeRouterHelper.openPage(
                    FeedbackPage, mapOf(
                        "feedbackSource1" to 0,
                        "ZybHideTitle" to 0,
                        "CustomAppBar" to 2,
                        "back" to 1
                    )
                )
                Statistics.onNlogStatEvent("GUF_024")
            }

            MineSurveyEntry -> {
                FeRouterHelper.openPage(
                    SurveyPage, mapOf(
                        "pointsEnable" to if (AppPreferences.isPointsEnable()) "1" else "0",
                        "CustomAppBar" to 2,
                        "back" to 1
                    )
                )
                Statistics.onNlogStatEvent("H6B_009")
            }

            // No statistic is sent for rate us, the community entries or float search.
            MineRateUsEntry -> RatingUsDialogUtils.goOutToRateApp()

            MineShareEntry -> {
                // If no activity is found for the view, nothing happens and the share statistic is
                // not sent either.
                ViewUtils.getActivity(view)?.let {
                    Statistics.onNlogStatEvent("GUB_035", "sharefrom", "1")
                    ShareManager.shareDefault(viewModelScope, it, NoOpAction.SHARE_CALLBACK)
                }
            }
            // 社区入口由 CommunityLinks 处理
            MineEntryFour -> CommunityLinks.openDiscord()

            MineEntrySix -> CommunityLinks.openZalo()
            MineEntryEight -> CommunityLinks.openWhatsApp()
            MineEntrySeven -> CommunityLinks.openFacebook()
            // Items not listed here, including MineDivider, are ignored on click.
            MineFloatSearchEntry -> FloatSearchUtil.openFloatingSearchSetting()
        }
    }

    override fun onTouch(view: View, event: MotionEvent) {
        DialogUtils.useBlackMaskBackground(view, event)
    }

    // 并发刷新用户信息与问卷状态
    override suspend fun refreshData() {
        // coroutineScope returns only after all three launches finish; if one throws, the others
        // are cancelled and the exception reaches the caller.
        coroutineScope {
            launch { UserManager.refreshUserInfo() }
            launch { syncLoginStatus() }
            launch { fetchSurveyStatus() }
        }
    }
}
