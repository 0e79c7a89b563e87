/*
 * Backs a profile screen. It builds an ordered list of menu items, routes taps on those items to
 * pages, dialogs, clipboard copies and network requests, and holds observable state for data
 * binding: login flag, name, countdown, invite and redeem inputs, and network availability.
 * Construction runs `createItems`, registers the view model for binding, creates a date format and
 * starts a subscription-status fetch. `bindTarget` dispatches each tap by item identity. The
 * invite and redeem submissions run on the IO dispatcher and report their results to the fragment
 * through `postAction`. The menu entries are shared singleton objects, and building the list
 * writes fields on them.
 */
package app.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.hotupdate.FePage.SETTING as AccountPage
import app.hotupdate.FeRouterHelper as AppLinkRouter
import app.hotupdate.FePage.FEEDBACK_HISTORY as FeHistoryPage
import app.hotupdate.FePage.HISTORY_V2 as HomePageAlt
import app.hotupdate.FePage.HISTORY as HomePageDefault
import app.hotupdate.FePage.APPEARANCE as ModePage
import app.hotupdate.FePage.FEEDBACK as NlogPage
import app.hotupdate.FePage.SURVEY as SurveyPage
import app.fragment.BaseViewModel
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.config.getSurveyStatus
import com.quadalio.aihomework.data.network.model.FillInInviteCodeResponse
import com.quadalio.aihomework.data.network.model.FillRedeemCodeResponse
import com.quadalio.aihomework.data.network.model.UserSubscribeEntity
import com.quadalio.aihomework.utils.CuuidHelper
import com.quadalio.aihomework.utils.KeyboardUtils
import com.quadalio.aihomework.utils.LocaleUtils
import com.quadalio.aihomework.utils.DarkModeUtils as NightModeUtils
import toast.ToastUtil as ToastUtils
import com.quadalio.aihomework.views.CountdownFormat
import com.dradenor.nlog.statistics.Statistics
import app.core.ServiceLocator
import app.command.DialogAction
import app.command.FragmentActionRouter
import app.command.PointsDialogAction
import app.command.PointsItemRemovedAction
import app.command.PointsTextAction
import app.capture.FloatSearchUtil
import java.text.SimpleDateFormat
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger2 as AppLog
import app.home.screenshot.MineNavigation as HomeScreenshotRouter
import app.limit.RatingUsDialogUtils
import app.subscribe.SubscribeManager
import app.dialogs.ClearHistoryDialog
import app.dialogs.ShareManager
import app.user.UserManager
import dialog.DialogUtils
import app.util.ViewUtils
import androidx.databinding.PropertyChangeRegistry
import com.quadalio.aihomework.databinding.ObservableHost
import app.mine.MineAppearanceEntry.INSTANCE as MineAppearanceEntry
import app.mine.MineHistoryEntry.INSTANCE as MineHistoryEntry
import app.mine.MineRateUsEntry.INSTANCE as MineRateUsEntry
import app.mine.MineRedeemCodeEntry.INSTANCE as MineRedeemCodeEntry
import app.mine.MineMarksEntry.INSTANCE as MineMarksEntry
import app.mine.MineDivider.INSTANCE as MineDivider
import app.mine.MineLayoutEntry.INSTANCE as MineBottomDivider
import app.mine.MineSettingsEntry.INSTANCE as MineSettingsEntry
import app.mine.MineShareEntry.INSTANCE as MineShareEntry
import app.mine.MineClearHistoryEntry.INSTANCE as MineClearHistoryEntry
import app.mine.MineEntryFour.INSTANCE as MineEntryFour
import app.mine.MineSurveyEntry.INSTANCE as MineSurveyEntry
import app.mine.MineEntrySix.INSTANCE as MineEntryWhatsAppMarker
import app.mine.MineEntrySeven.INSTANCE as MineEntrySeven
import app.mine.MineEntryEight.INSTANCE as MineEntryEight
import app.mine.MineFloatSearchEntry.INSTANCE as MineFloatSearchEntry
import app.mine.MineEntryTwelve.INSTANCE as MineEntryTwelve
import app.mine.MineFeedbackEntry.INSTANCE as MineFeedbackEntry
import app.mine.MineLayoutEntryWithCount.INSTANCE as MineLayoutEntryWithCount
import app.mine.MineLayoutEntryWithPlaceholder.INSTANCE as MineLayoutEntryWithPlaceholder

/**
 * Acts as the click, focus, touch and network callback target for the screen, and as an observable
 * host for data binding. The `ViewInteractionHandler` overrides are the entry points the views
 * call.
 */
class MineViewModel4Points : BaseViewModel(), ViewInteractionHandler, ObservableHost {
    /**
     * Property-change registry required by `ObservableHost`; it starts null.
     */
    override var callbacks: PropertyChangeRegistry? = null

    /**
     * Built once, during construction and before the `init` block runs, because Kotlin runs
     * property initializers and `init` blocks in declaration order. `applyInviteCode` can later
     * remove an entry from this list.
     */
    val items: ArrayList<MineItem> = createItems()

    /**
     * Maps data binding variable ids to the objects bound under them; it is filled in `init`.
     */
    val itemBindings = SparseArray<Any>()

    val isLogin = ObservableField(false)

    val showName = ObservableField("")

    /**
     * Starts at a zero countdown value until subscription data arrives.
     */
    val countdownTimer = MutableLiveData<SubscribeItemInfo>(SubscribeItemInfo(0L))

    /**
     * Passed to `UserManager.fetchUserInfo`. Each `refreshData` call increments it while the
     * user's subStatus is not 1, and resets it to 0 once it is.
     */
    private var pollCount = 0

    val inviteCodeInput = ObservableField("")

    val redeemCodeInput = ObservableField("")

    /**
     * Declared without an initializer, so the `init` block must assign it.
     */
    val dateFormat: SimpleDateFormat

    /**
     * Set only by `onNetworkChanged`. While true, the redeem entry shows a message instead of
     * sending a request.
     */
    val networkUnavailable = ObservableBoolean(false)

    init {
        // data binding variable id under which this view model is exposed
        itemBindings.put(10, this)
        AppLog.d("MineViewModel4Points", "init#")
        // The locale is read once from the app configuration, so a later locale change does not
        // reach this formatter.
        dateFormat = SimpleDateFormat(
            "yyyy-MM-dd",
            ServiceLocator.appContext.resources.configuration.locale
        )
        // Runs in `viewModelScope`, so the fetch is cancelled if the view model is cleared first.
        viewModelScope.launch {
            fetchSubscribeStatus()
        }
    }

    /**
     * Starts from a fixed base order, then inserts optional entries relative to anchor entries,
     * prepends `SubscribeItem`, and finally places the rate-us entry. With every option on, the
     * tail reads Feedback, Survey, RateUs, EntryTwelve, community entry, Share. Each anchor's
     * index is looked up again just before its insertion, so earlier inserts shift later positions
     * correctly.
     */
    private fun createItems(): ArrayList<MineItem> {
        AppLog.d("MineViewModel4Points", "createItems")
        // These counters live on shared objects, so the value chosen by night style stays in
        // effect for every other reader until the next build.
        if (NightModeUtils.isUseNightStyle()) {
            app.mine.MineLayoutEntryWithPlaceholder.count = 1
            app.mine.MineLayoutEntryWithCount.count = 1
            app.mine.MineRedeemCodeEntry.counter = 1
        } else {
            app.mine.MineLayoutEntryWithPlaceholder.count = 0
            app.mine.MineLayoutEntryWithCount.count = 0
            app.mine.MineRedeemCodeEntry.counter = 0
        }
        // The action types are written onto the singleton entries each time the list is built, so
        // anything else reading them sees these values.
        MineHistoryEntry.actionType = 1
        MineMarksEntry.actionType = 2
        MineAppearanceEntry.actionType = 1
        MineClearHistoryEntry.actionType = 1
        MineSettingsEntry.actionType = 2
        MineFeedbackEntry.actionType = 1
        MineShareEntry.actionType = 2
        val list = arrayListOf<MineItem>(
            MineDivider, MineHistoryEntry, MineMarksEntry,
            MineDivider, MineClearHistoryEntry, MineSettingsEntry,
            MineDivider, MineFeedbackEntry, MineShareEntry,
            MineBottomDivider, MineRedeemCodeEntry
        )
        // optional entries are placed next to their anchor entries
        if (getSurveyStatus().value && list.contains(MineFeedbackEntry)) {
            val index = list.indexOf(MineFeedbackEntry)
            if (index >= 0 && index < list.size) {
                list.add(index + 1, MineSurveyEntry)
            }
        }
        // The floating search entry goes directly after the clear-history entry. It is inserted
        // after the survey entry, so an earlier insert cannot shift this anchor.
        if (FloatSearchUtil.isFloatSearchEnabled() && list.contains(MineClearHistoryEntry)) {
            val index = list.indexOf(MineClearHistoryEntry)
            if (index >= 0 && index < list.size) {
                list.add(index + 1, MineFloatSearchEntry)
            }
        }
        // `resolveTarget` may return null, in which case no community entry is added. Otherwise
        // the entry is inserted at Share's own index, which places it before Share rather than
        // after it.
        val communityEntry = CommunityLinks.resolveTarget()
        if (communityEntry != null && list.contains(MineShareEntry)) {
            val index = list.indexOf(MineShareEntry)
            if (index >= 0 && index < list.size) {
                list.add(index, communityEntry)
            }
        }
        // EntryTwelve follows the survey entry when one was added, and otherwise follows feedback.
        if (list.contains(MineSurveyEntry)) {
            val index = list.indexOf(MineSurveyEntry)
            if (index >= 0 && index < list.size) {
                list.add(index + 1, MineEntryTwelve)
            }
        } else if (list.contains(MineFeedbackEntry)) {
            val index = list.indexOf(MineFeedbackEntry)
            if (index >= 0 && index < list.size) {
                list.add(index + 1, MineEntryTwelve)
            }
        }
        // Both observables on `SubscribeItem` are refreshed before it is prepended. The item
        // always ends up at index 0.
        SubscribeItem.selectedObservable.set(isSchoolOpenActivityAvailable())
        SubscribeItem.enabledObservable.set(com.syronix.baseutil.BaseUtilConfig.canShowSubscribePortal())
        list.add(0, SubscribeItem)
        // The index is looked up again after the prepend, so it already includes SubscribeItem's
        // offset. MineRateUsEntry goes directly after the survey entry if present, and otherwise
        // after feedback. When both blocks run, it ends up ahead of MineEntryTwelve at the same
        // anchor.
        if (list.contains(MineFeedbackEntry)) {
            val index = if (list.contains(MineSurveyEntry)) {
                list.indexOf(MineSurveyEntry)
            } else {
                list.indexOf(MineFeedbackEntry)
            }
            if (index >= 0 && index < list.size) {
                list.add(index + 1, MineRateUsEntry)
            }
        }
        return list
    }

    /**
     * Returns false for any user with subStatus 1. Under the old switch, it returns true when the
     * user's schoolOpenUserStatus is 1 and either activityType is 1 or subscribeType is 17 or 18.
     * Under the new switch, it returns true when that status is 2. Example: subStatus 0,
     * oldActSwitch 1, status 1, activityType 0, subscribeType 18 gives true.
     */
    fun isSchoolOpenActivityAvailable(): Boolean {
        val user = UserManager.getUser()
        if (user != null && user.subStatus == 1) {
            return false
        }
        val config = AppPreferences.initConfig
        if (config != null) {
            val schoolOpenConf = config.schoolOpen288Conf
            if (schoolOpenConf != null && schoolOpenConf.oldActSwitch == 1 &&
                UserManager.getUser()?.schoolOpenUserStatus == 1
            ) {
                if (AppPreferences.initConfig?.schoolOpen288Conf?.activityType == 1) {
                    return true
                }
                val subscribeType = UserManager.getUser()?.subscribeType
                if (subscribeType == 17 || subscribeType == 18) {
                    return true
                }
            }
        }
        // Still checked when the config is null. The safe calls then yield null, which is not
        // equal to 1, so the result falls through to false.
        if (AppPreferences.initConfig?.schoolOpen288Conf?.newActSwitch == 1 &&
            UserManager.getUser()?.schoolOpenUserStatus == 2
        ) {
            return true
        }
        return false
    }

    /**
     * Hides the soft keyboard on whichever activity is currently resumed. Most tap handlers call
     * this first.
     */
    fun dismissPopups() {
        KeyboardUtils.hideSoftInput(ActivityTracker.getResumedActivity())
    }

    /**
     * Only a loss of focus dismisses the keyboard; gaining focus does nothing.
     */
    override fun setHighlighted(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            dismissPopups()
        }
    }

    /**
     * Compares the tapped item against each singleton in turn, and the first matching branch
     * handles it. Items that match no branch are ignored.
     */
    override fun bindTarget(
        view: View,
        item: MineItem,
        andThen: () -> Unit
    ) {
        when {
            // The subscribe header opens the subscription flow with view source 3, unless
            // `openSubscribePage` redirects an already-subscribed user.
            item == SubscribeItem ->
                openSubscribePage(3, SubscribeManager.getModelStrategyFrom())

            item == MineFeedbackEntry -> {
                dismissPopups()
                val extras = mapOf(
                    "ZybHideTitle" to 0,
                    "CustomAppBar" to 2, "back" to 1
                )
                AppLinkRouter.openPage(NlogPage, extras)
                Statistics.onNlogStatEvent("GUF_024")
            }

            item == MineSurveyEntry -> {
                dismissPopups()
                val extras = mapOf(
                    "pointsEnable" to if (AppPreferences.isPointsEnable()) "1" else "0",
                    "CustomAppBar" to 2, "back" to 1
                )
                AppLinkRouter.openPage(SurveyPage, extras)
                Statistics.onNlogStatEvent("H6B_009")
            }

            item == MineRateUsEntry -> {
                dismissPopups()
                RatingUsDialogUtils.goOutToRateApp()
            }

            item == MineHistoryEntry -> {
                dismissPopups()
                // Comparing with `== true` treats a null login value as logged out.
                if (isLogin.get() == true) {
                    val config = AppPreferences.initConfig
                    // A missing config or a homepageType of 0 selects the default history page;
                    // any other type selects the alternate one.
                    val routeTarget =
                        if (config == null || config.homepageType == 0) {
                            HomePageDefault
                        } else {
                            HomePageAlt
                        }
                    val user = UserManager.getUser()
                    // With no user, the state is sent as the text "0".
                    val subscribeState = (user?.vipStatus ?: 0).toString()

                    val extras = mapOf(
                        "tab" to 1,
                        "subscribeState" to subscribeState,
                        "ZybHideTitle" to 0,
                        "ZybScreenFull" to 1,
                        "back" to 1,
                        "CustomAppBar" to 2
                    )
                    AppLinkRouter.openPage(routeTarget, extras)
                } else {
                    // Logged-out users are sent to login with source "4". The statistics below
                    // fire in both cases.
                    emitState(HomeScreenshotRouter.openLogin("4"))
                }
                Statistics.onNlogStatEvent("GUF_016")
                Statistics.onNlogStatEvent("HME_001", "historyEntry", "profile")
            }

            item == MineMarksEntry -> {
                dismissPopups()
                // Logged-in users open their user page; otherwise login opens with source "5".
                if (isLogin.get() == true) {
                    emitState(HomeScreenshotRouter.openUserPage(0))
                } else {
                    emitState(HomeScreenshotRouter.openLogin("5"))
                }
                Statistics.onNlogStatEvent("GUF_017")
            }

            item == MineAppearanceEntry -> {
                dismissPopups()
                val extras = mapOf(
                    "mode" to NightModeUtils.getNightModeState(),
                    "ZybHideTitle" to 0,
                    "CustomAppBar" to 2,
                    "back" to 1
                )
                AppLinkRouter.openPage(ModePage, extras)
                Statistics.onNlogStatEvent("GUF_018")
            }

            item == MineSettingsEntry -> {
                dismissPopups()
                val config = AppPreferences.initConfig

                val extras = mapOf(
                    "mode" to NightModeUtils.getNightModeState(),
                    "showLogoutBtn" to 1,
                    "locLink" to config?.locLink.toString(),
                    "hasVip" to 1,
                    "ZybHideTitle" to 0,
                    "CustomAppBar" to 2,
                    "back" to 1
                )
                AppLinkRouter.openPage(AccountPage, extras)
                Statistics.onNlogStatEvent("GUF_020")
            }

            item == MineLayoutEntryWithPlaceholder -> {
                dismissPopups()
                // One item handles two views, told apart by the id of the tapped view.
                if (view.id == R.id.vip_click) {
                    postAction(FragmentActionRouter(4))
                    Statistics.onNlogStatEvent("H6B_002")
                } else if (view.id == R.id.invitation_content_copy) {
                    // Falls back to the application context when no activity is resumed, so the
                    // string lookup can still run.
                    val currentActivity = ActivityTracker.getResumedActivity()
                        ?: ServiceLocator.appContext
                    val toastStr = currentActivity.getString(R.string.common_copied)
                    ToastUtils.copyToast(toastStr)
                    val appContext = ServiceLocator.appContext
                    val inviteCode = SubscribeManager.emptyStringLiveData.value
                    // Clipboard failures are swallowed by `runCatching`. The copied toast is shown
                    // before the copy attempt, so it appears even if the copy fails.
                    runCatching {
                        ContextCompat.getSystemService(appContext, ClipboardManager::class.java)
                            ?.setPrimaryClip(ClipData.newPlainText(appContext.packageName, inviteCode))
                    }
                    AppPreferences.lastCopyInviteCode =
                        SubscribeManager.emptyStringLiveData.value.toString()
                }
            }

            item == MineLayoutEntryWithCount -> {
                dismissPopups()
                // The invite request runs on the IO dispatcher; its result comes back through
                // `postAction`.
                viewModelScope.launch(Dispatchers.IO) {
                    applyInviteCode(inviteCodeInput.get())
                }
                Statistics.onNlogStatEvent("H6B_007")
            }

            // These community entries open their links directly and, unlike most branches, do not
            // dismiss the keyboard first.
            item == MineEntryFour -> CommunityLinks.openDiscord()
            item == MineEntryWhatsAppMarker -> CommunityLinks.openWhatsApp()
            item == MineEntryEight -> CommunityLinks.openFacebook()
            item == MineEntrySeven -> CommunityLinks.openZalo()

            item == MineRedeemCodeEntry -> {
                dismissPopups()
                // While offline, no request is made and nothing is logged; only the message action
                // with type 1 is posted.
                if (networkUnavailable.get()) {
                    val currentActivity = ActivityTracker.getResumedActivity()
                        ?: ServiceLocator.appContext
                    // "network unavailable" message resource
                    val toastStr = currentActivity.getString(2131952181)
                    postAction(PointsTextAction(toastStr, 1))
                } else {
                    viewModelScope.launch(Dispatchers.IO) {
                        submitRedeemCode(redeemCodeInput.get())
                    }
                    Statistics.onNlogStatEvent("GUF_036")
                }
            }

            item == MineFloatSearchEntry -> {
                dismissPopups()
                FloatSearchUtil.openFloatingSearchSetting()
            }

            item == MineShareEntry -> {
                // Sharing only proceeds when the tapped view can be traced back to an activity.
                val activity = ViewUtils.getActivity(view)
                if (activity != null) {
                    Statistics.onNlogStatEvent("GUB_035", "sharefrom", "1")
                    ShareManager.share(
                        viewModelScope, activity, 0, "", "",
                        {}
                    )
                }
            }

            item == MineClearHistoryEntry -> {
                // The dialog is handed to the fragment through `postAction` rather than shown
                // here.
                val clearDialog = ClearHistoryDialog(0, null)
                postAction(DialogAction(clearDialog))
                Statistics.onNlogStatEvent("GUF_019", "clearfrom", "0")
            }

            item == MineEntryTwelve -> {
                dismissPopups()
                AppLinkRouter.openPage(FeHistoryPage)
                Statistics.onNlogStatEvent("H6B_015")
            }
        }
    }

    /**
     * Stores the inverse, so `networkUnavailable` is true when the network is down.
     */
    override fun onNetworkChanged(available: Boolean) {
        networkUnavailable.set(!available)
    }

    /**
     * Example: two refreshes while subStatus is 0 pass 1 and then 2 to `fetchUserInfo`, and the
     * first refresh after subStatus becomes 1 passes 0. `coroutineScope` makes this call wait
     * until the subscription fetch finishes.
     */
    override suspend fun refreshData() {
        if (UserManager.getUserLiveData().value?.subStatus == 1) {
            pollCount = 0
        } else {
            pollCount++
        }
        UserManager.fetchUserInfo(pollCount)
        coroutineScope {
            fetchSubscribeStatus()
        }
    }

    override fun onTouch(view: View, event: MotionEvent) {
        DialogUtils.useBlackMaskBackground(view, event)
        dismissPopups()
    }

    /**
     * Falls back to an entity built from two empty strings when there is no user or no portal
     * data.
     */
    fun getSubscribeEntity(): UserSubscribeEntity {
        return UserManager.getUser()?.subscribePortal
            ?: UserSubscribeEntity("", "")
    }

    /**
     * A user whose vipStatus and subStatus are both 1 gets `FragmentActionRouter(5)` instead of
     * the subscription flow, unless `forceReopen` is set. The logged subscribeStage is "1" only
     * when subStatus is 0 and vipStatus is 1.
     */
    fun openSubscribePage(
        viewFrom: Int,
        strategyFrom: Int,
        campaignFrom: HashMap<String, String> = hashMapOf(),
        forceReopen: Boolean = false
    ) {
        if (!forceReopen && UserManager.getUser()?.vipStatus == 1 && UserManager.getUser()?.subStatus == 1) {
            postAction(FragmentActionRouter(5))
            return
        }
        dismissPopups()
        SubscribeManager.goSubscribe(
            viewFrom = viewFrom,
            strategyFrom = strategyFrom,
            campaignFrom = campaignFrom
        )

        Statistics.onNlogStatEvent(
            "H6B_008",
            "subscribeStage",
            if (UserManager.getUser()?.subStatus == 0 && UserManager.getUser()?.vipStatus == 1) "1" else "0"
        )
    }

    fun refreshSurveyVisible() {
        AppLog.d("MineViewModel4Points", "refreshSurveyVisible#")
        // Launched on the main dispatcher; `fetchSurveyStatus` itself moves UI work onto Main.
        viewModelScope.launch(Dispatchers.Main) {
            fetchSurveyStatus()
        }
    }

    /**
     * A null or unsuccessful response is logged and ignored. On success, `SurveyStatusQuery` is
     * applied to this view model on the main thread, and any throwable it raises is caught and
     * only logged.
     */
    suspend fun fetchSurveyStatus() {
        val response = ServiceLocator.apiServices.querySurveyStatus(CuuidHelper.getAdId(), UserManager.getUidString())
        AppLog.d(
            "MineViewModel4Points",
            "getSurveyStatus，country:${LocaleUtils.systemLocale.country}, response: $response"
        )
        if (response == null || !response.success) {
            AppLog.d(
                "MineViewModel4Points",
                "getSurveyStatus api error. errNo:${response?.errNo}, errMsg:${response?.errMsg}"
            )
            return
        }
        try {
            withContext(Dispatchers.Main) {
                SurveyStatusQuery(response)(this)
            }
        } catch (t: Throwable) {
            AppLog.d("MineViewModel4Points", "getSurveyStatus catch error: $t")
        }
    }

    /**
     * A null response is silently ignored. Otherwise `fetchSubscribeStatusJob` handles it on the
     * main thread.
     */
    suspend fun fetchSubscribeStatus() {
        val response = ServiceLocator.apiServices.fetchWithRetrofitResponse()
        if (response != null) {
            withContext(Dispatchers.Main) {
                fetchSubscribeStatusJob(response)
            }
        }
    }

    /**
     * A null code sends no request and posts nothing. On success, the invite entry is removed only
     * if it is found past index 0, and its former index and the returned currentScore are posted
     * so the UI can update. A failure without an error message posts nothing.
     */
    suspend fun applyInviteCode(code: String?) {
        val response = if (code == null) null else ServiceLocator.apiServices.fillInInvitationCode(code)
        if (response?.success == true) {
            val index = items.indexOf(MineLayoutEntryWithCount)
            if (index > 0) {
                items.remove(MineLayoutEntryWithCount)
                val additionalScore = (response.data as FillInInviteCodeResponse).currentScore
                postAction(PointsItemRemovedAction(index, additionalScore))
            }
        } else {
            response?.errMsg?.let { errMsg ->
                postAction(PointsTextAction(errMsg, 0))
            }
        }
    }

    /**
     * On success, jumpTo 0 posts a three-part dialog and refreshes user info. jumpTo 1, 2 and 3
     * force the subscription flow open with view sources 38, 65 and 67, passing the trimmed code.
     * Any other jumpTo value skips both paths.
     */
    suspend fun submitRedeemCode(code: String?) {
        AppLog.d("MineViewModel4Points", "submitRedeemCodeRequest# code:$code")
        val response = if (code == null) null else ServiceLocator.apiServices.fillInRedeemCode(code)
        // A null code becomes empty text for the extras and the statistics.
        val safeCode = code.orEmpty()
        if (response?.success == true) {
            when ((response.data as FillRedeemCodeResponse).jumpTo) {
                0 -> {
                    val data = response.data as FillRedeemCodeResponse?
                    val dialogStart = data?.msgStart ?: ""
                    val dialogMiddle = data?.msgMiddle ?: ""
                    val dialogEnd = data?.msgEnd ?: ""
                    postAction(PointsDialogAction().apply { startMessage = dialogStart; middleMessage = dialogMiddle; endMessage = dialogEnd })
                    UserManager.refreshUserInfo()
                }

                1 -> {
                    // The trimmed code is sent to the subscription flow. The statistics below log
                    // the untrimmed value, so " AB1 " is sent as "AB1" but logged with its spaces.
                    val extras = hashMapOf("redeemCode" to safeCode.trim())
                    openSubscribePage(38, 0, extras, true)
                }

                2 -> {
                    val extras = hashMapOf("redeemCode" to safeCode.trim())
                    openSubscribePage(65, 0, extras, true)
                }

                3 -> {
                    val extras = hashMapOf("redeemCode" to safeCode.trim())
                    openSubscribePage(67, 0, extras, true)
                }
            }
            // Posted after every successful response, whatever the jumpTo value.
            postAction(PointsTextAction("", 1))
            Statistics.onNlogStatEvent("H6B_018", "promoCode", safeCode, "promoCodeResult", "0")
        } else {
            // A failure without an error message posts nothing and logs no event.
            response?.errMsg?.let { errMsg ->
                postAction(PointsTextAction(errMsg, 1))
                Statistics.onNlogStatEvent(
                    "H6B_018",
                    "promoCode", safeCode, "promoCodeResult", "1", "promoCodeResultText", errMsg
                )
            }
        }
    }

    /**
     * Values held in the companion are shared by every instance of this view model.
     */
    companion object {
        private var lastRefreshTime = 0L
        private var timeFormat = CountdownFormat.HOUR_MIN_SEC
    }
}
