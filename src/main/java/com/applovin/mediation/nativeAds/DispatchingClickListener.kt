/*
 * Routes a view click to one of many screen-specific actions, chosen by the integer kind fixed at
 * construction. Each branch of onClick casts the stored target to the type that kind expects,
 * performs that screen's action (closing, reloading, opening a page, toggling a service or
 * switch), and often records a statistics event. The listener keeps no state of its own. Branches
 * do read and write shared singletons such as AppPreferences, LocationUtil and SubscribeManager.
 * The kind and target must be paired when the listener is created, since a mismatched pair fails
 * at the cast on the first click.
 */
package com.applovin.mediation.nativeAds

import activityutil.PreferenceHelper
import app.analytics.AnalyticsTracker
import android.view.View
import android.widget.ImageView
import app.chat.LogUtil2
import chat.PlaceholderKind
import camera.CameraCallback
import app.camera5.LoadCropImageCoroutine
import app.camera3.DebugInfo
import app.capture.CaptureResultBottomSheetManager
import app.capture.FloatSearchUtil
import app.capture.ImageToggleCallback
import app.capture.ViewModelStoreHolder
import chat.WritingRequirementsPopup
import com.facebook.internal.WebDialog
import com.quadalio.aihomework.core.hybrid.ViewMultiPhotoActivity
import com.quadalio.aihomework.data.network.model.PkConfig
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import com.quadalio.aihomework.ui.camera.PhotoCropFragment
import com.quadalio.aihomework.ui.chat.PhotoSummaryChatFragment
import com.quadalio.aihomework.ui.chat.independent.TextChatFragment
import com.quadalio.aihomework.ui.chat.independent.WritingChatFragment
import com.quadalio.aihomework.ui.chat.writing.CasualWritingChatFragment
import com.quadalio.aihomework.ui.floatcapture.activity.CaptureSettingFragment
import com.quadalio.aihomework.ui.guide.GuideFragment
import com.quadalio.aihomework.ui.ocr.OcrFragment
import com.quadalio.aihomework.ui.reasoncollect.CancelSubReasonView
import com.quadalio.aihomework.utils.AdsInteractionGuideHelper
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.utils.CapturePreference
import com.quadalio.aihomework.utils.CloseListener
import com.quadalio.aihomework.utils.ConfirmDialogHelper
import com.quadalio.aihomework.utils.KeyboardUtils
import com.quadalio.aihomework.utils.LocationPermissionCallback
import com.quadalio.aihomework.utils.LocationUtil
import com.quadalio.aihomework.utils.splitinstallmanager.ad.AdLayoutInflater
import com.quadalio.aihomework.views.CaptureBottomSheetGuideView
import com.quadalio.aihomework.views.CaptureResultBottomSheet
import com.quadalio.aihomework.views.CommonTitleBar
import com.quadalio.aihomework.views.DislikeFeedbackView
import com.quadalio.aihomework.views.FasterAnswerSwitchView
import com.quadalio.aihomework.views.MultipleSnapsTipsView
import com.quadalio.aihomework.views.RatingBarView
import com.quadalio.aihomework.views.TabCenterSelectView
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog
import com.syronix.widget.CacheHybridWebView
import com.dradenor.nlog.statistics.Statistics
import app.core.ServiceLocator
import app.dialogs.ClearHistoryDialog
import app.dialogs.ImagePreviewAdapter
import app.dialogs.MentalCalcEntranceHelper
import app.dialogs.PkEntranceDialog
import globals.AppGlobals
import app.hotupdate.FeRouterHelper
import app.hybrid.ResultCallback
import app.launch.ActivityTracker
import app.launch.AppPreferences
import dialog.DialogUtils
import preference.PreferenceReader
import app.cancelreason.SubmitReasonCoroutine
import capture.CaptureSettingFragmentBase
import app.subscribe.SubscribeManager
import tasks.AsyncHelper
import tasks.TaskDispatchers
import app.user.UserManager
import web.WebStatusViewController
import webstate.WebViewState

/**
 * Click listener that dispatches to one of several handlers; [kind] selects the handler
 * and [target] is the object it acts on.
 */
class DispatchingClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Every branch uses an unchecked `as` cast, so a target of the wrong type throws
        // ClassCastException here rather than at construction; kinds 2 to 4 and any value outside
        // 1 and 5..28 fall through to the last branch.
        when (kind) {
            1 -> {
                target as WebDialog
                return target.cancel()
            }

            // Hides the soft keyboard of the resumed activity, if any, before opening the page,
            // then logs an extra event only when the URL contains "reply" with exact case, because
            // ignoreCase is false.
            5 -> {
                target as String
                ActivityTracker.getResumedActivity()?.let {
                    KeyboardUtils.hideSoftInput(it)
                }
                FeRouterHelper.openWebPage(target)
                if (target.contains("reply", false)) {
                    Statistics.onNlogStatEvent("GVU_004")
                }
                return
            }

            6 -> {
                target as ViewMultiPhotoActivity
                // Saves the bitmap at the index of the pager's current item, so the list of
                // bitmaps must stay in step with the recycler view's items.
                AppCommonUtils.savePicToGallery(
                    target,
                    target.bitmaps[target.binding.recyclerView.currentItem],
                    ResultCallback.INSTANCE_TOAST
                )
                Statistics.onNlogStatEvent("GUB_076", "picturesource", target.pictureSource)
                return
            }

            7 -> {
                target as WebStatusViewController
                // Switches the view to its loading state before reloading, so the user sees
                // progress rather than the stale or error page during the reload.
                target.showState(WebViewState.LOADING_VIEW)
                (target.webView as CacheHybridWebView).reload()
                return
            }

            8 -> {
                target as PhotoCropFragment
                Statistics.onNlogStatEvent("GUC_099")
                // The connectivity result is nullable; comparing with `!= true` treats null the
                // same as false, so an unknown state shows the toast and skips the crop task.
                if (PreferenceHelper.isNetworkConnected(AppPreferences) != true) {
                    AdsInteractionGuideHelper.showMessageToast(target.getString(2131952183))
                    return
                }
                // Runs LoadCropImageCoroutine for this fragment on the background dispatcher
                // through the session manager's scope.
                AsyncHelper.launchTask(
                    ServiceLocator.getSessionManager(),
                    TaskDispatchers.background,
                    0,
                    LoadCropImageCoroutine(target, null),
                    2
                )
                return
            }

            9 -> {
                target as PhotoSummaryChatFragment
                return target.stopReply()
            }

            10 -> {
                target as TextChatFragment
                target.getNavigationActivity()?.let {
                    // The dialog's callback restores the enabled placeholder only when it reports
                    // true; a cancelled or failed clear leaves the chat as it is.
                    val clearHistory =
                        ClearHistoryDialog(
                            3,
                            { cleared: Boolean ->
                                if (cleared) target.applyPlaceholder(PlaceholderKind.ENABLED)
                            }
                        )
                    val dialog = QuestionAiBaseDialog(it)
                    clearHistory.configure(dialog)
                    dialog.show()
                }
                // Logged outside the `let`, so the event is recorded even when there is no
                // navigation activity and no dialog appears.
                Statistics.onNlogStatEvent("GUF_019", "clearfrom", "3")
                return
            }

            11 -> {
                target as WritingChatFragment
                // The confirmation is handled first, then the popup held by currentPopup is
                // dismissed if it is still present. Clearing the holder afterwards stops a later
                // click from dismissing the same popup again.
                target.onPopupConfirm()
                WritingRequirementsPopup.currentPopup.get()?.dismiss()
                WritingRequirementsPopup.currentPopup.clear()
                return
            }

            12 -> {
                target as CasualWritingChatFragment
                return target.stopReply()
            }

            13 -> {
                target as ImageView
                ActivityTracker.getResumedActivity()?.let {
                    // The callback is assigned before the double-click check, so it is replaced
                    // even when the click is then ignored; with no resumed activity the whole
                    // branch does nothing.
                    LocationUtil.permissionCallback =
                        ImageToggleCallback(target, 1)
                    if (AppCommonUtils.isFastDoubleClick()) {
                        return
                    }
                    LogUtil2.info("CaptureUtil-CaptureService", "onCaptureSwitchClick")
                    // A switch that is already on means this click turns capture off. The service
                    // is stopped only if it has reached the foreground, and ViewModelStoreHolder's
                    // store is then set to false.
                    if (PreferenceReader.getBoolean(CapturePreference.FLOAT_BUTTON_SWITCH)) {
                        LogUtil2.info("CaptureUtil-CaptureService", "onCaptureSwitchClick off float search")
                        Statistics.onNlogStatEvent("HIS_029")
                        if (!AppPreferences.isCaptureServiceForeground) {
                            LogUtil2.warn(
                                "CaptureUtil-CaptureService",
                                "to off,stopService,but service has not call startforeground,return"
                            )
                            return
                        }
                        LocationUtil.notifyCaptureResult(false)
                        LocationUtil.stopCaptureService(it)
                        ViewModelStoreHolder.store.value = false
                        return
                    }
                    // Records "1" when overlay permission is granted and "0" otherwise, for the
                    // event below. Permission is checked again to choose between starting capture
                    // and asking for permission.
                    LocationUtil.captureResultCode = if (DialogUtils.canDrawOverlays(it)) "1" else "0"
                    Statistics.onNlogStatEvent(
                        "HIS_013",
                        "youwuquanxian",
                        LocationUtil.captureResultCode
                    )
                    if (DialogUtils.canDrawOverlays(it)) {
                        LogUtil2.info(
                            "CaptureUtil-CaptureService",
                            "onCaptureSwitchClick requestMediaProjection"
                        )
                        LogUtil2.info("CaptureUtil-CaptureService", "requestMediaProjection")
                        // With overlay permission granted, capture is started through enableFlag
                        // with a LocationPermissionCallback for the current activity.
                        AppCommonUtils.enableFlag(LocationPermissionCallback(it, 0))
                        return
                    }
                    // Without overlay permission, the branch logs that the dialog is shown and
                    // shows a confirmation dialog, whose callback asks for the overlay permission.
                    Statistics.onNlogStatEvent("HIS_007", "xfqqxtcshow", "1")
                    LogUtil2.info(
                        "CaptureUtil-CaptureService",
                        "onCaptureSwitchClick showOpenPermissionDialog"
                    )
                    ConfirmDialogHelper(it, "1").apply {
                        // Confirming opens the overlay permission page for the top activity.
                        callback = CloseListener { FloatSearchUtil.requestFloatPermission { activity, intent -> activity.startActivity(intent) } }
                        showDialog()
                    }
                    return
                }
                return
            }

            14 -> {
                target as CaptureSettingFragment
                // Reading `value` of the lazy creates the object on first access; it must be a
                // CaptureSettingFragmentBase or the cast throws.
                val captureSettingFragmentBase = target.viewModelLazy.value as CaptureSettingFragmentBase
                return captureSettingFragmentBase.handleClick()
            }

            15 -> {
                target as GuideFragment
                // Logs the page index before advancing, so the event carries the page the user was
                // on when tapping next.
                Statistics.onNlogStatEvent("JFU_003", "page", target.currentPage.toString())
                return target.onNextClick()
            }

            16 -> {
                target as OcrFragment
                target.getViewModel().onActionClick()
                // The action is delegated to the fragment's view model before the event is logged
                // with the current picture type.
                Statistics.onNlogStatEvent("GUC_012", "picturetype", target.pictureType)
                return
            }

            17 -> {
                target as CancelSubReasonView
                Statistics.onNlogStatEvent("GUC_090")
                // Submission requires a current session; without one, the branch shows a toast
                // from a string resource and launches nothing.
                if (AppGlobals.currentSession == null) {
                    AdsInteractionGuideHelper.showMessageToast(
                        AsyncHelper.getString(
                            2131952459,
                            ServiceLocator.getAppContext()
                        )
                    )
                    return
                }
                // Unlike the crop branch, this launch passes no dispatcher, so
                // SubmitReasonCoroutine runs on whatever default the launch helper applies.
                AsyncHelper.launchTask(
                    ServiceLocator.getSessionManager(),
                    null,
                    0,
                    SubmitReasonCoroutine(target, null),
                    3
                )
                return
            }

            18 -> {
                @Suppress("UNCHECKED_CAST")
                target as (View) -> Any?
                target.invoke(view)
                return
            }

            19 -> {
                target as AdLayoutInflater
                return AdLayoutInflater.onViewClick(target, view)
            }

            20 -> {
                target as CaptureBottomSheetGuideView
                target.closeListener?.let {
                    val captureResultBottomSheetManager =
                        it as CaptureResultBottomSheetManager
                    // The guide view is removed at once only when the manager is marked dismissed,
                    // and the flag is reset. If the window manager is null, removal is skipped but
                    // the flag is still reset.
                    if (captureResultBottomSheetManager.dismissed) {
                        captureResultBottomSheetManager.windowManager.value?.removeViewImmediate(
                            captureResultBottomSheetManager.guideView
                        )
                        captureResultBottomSheetManager.dismissed = false
                        return
                    }
                    return
                }
                return
            }

            21 -> {
                target as CaptureResultBottomSheet
                // Only a sheet with a listener dismisses the manager and logs; the listener must
                // be a CaptureResultBottomSheetManager.
                target.sheetListener?.let {
                    (it as CaptureResultBottomSheetManager).dismiss()
                    Statistics.onNlogStatEvent("HIS_023")
                }
                return
            }

            22 -> {
                target as CommonTitleBar
                // A title bar with no click action ignores the tap.
                target.clickAction?.invoke()
                return
            }

            23 -> {
                target as DislikeFeedbackView
                return target.close()
            }

            24 -> {
                target as FasterAnswerSwitchView
                // The event logs the switch state before the click, not after, along with the
                // remaining faster-answer count.
                Statistics.onNlogStatEvent(
                    "GUC_096",
                    "remaining_times",
                    SubscribeManager.getFasterAnswerCount2().toString(),
                    "buttonState",
                    if (target.isSwitchOn) "1" else "0"
                )
                val user = UserManager.getUser()
                // `&&` binds tighter than `||`, so toggling is allowed for a VIP user (status 1),
                // when any faster answers remain, or when the switch is already on. Turning off is
                // therefore always allowed. Example: a non-VIP user with count 0 and the switch
                // off goes to the subscribe path.
                if (user != null && user.vipStatus == 1 || SubscribeManager.getFasterAnswerCount2() > 0 || target.isSwitchOn) {
                    // `xor true` flips the flag, and updateSwitchState must follow so the view
                    // matches it.
                    target.isSwitchOn = target.isSwitchOn xor true
                    target.updateSwitchState()
                } else {
                    // The preference is forced off before sending the user to subscribe, so a
                    // denied switch never stays enabled.
                    AppPreferences.setFasterAnswersSwitch(false)
                    SubscribeManager.updateFromCountWhenOpenSubscribe("5")
                    val hashMap = HashMap<String, String>()
                    // The extra parameters are filled only when the free-chance reward is open.
                    // Missing config at any level becomes "0". Example: a null freeChanceReward
                    // sends "0" for the switch, start count and reward amount.
                    if (SubscribeManager.isFreeChanceRewardOpen()) {
                        hashMap["showWidgetType"] = "5"
                        hashMap["app300AdIncentive"] = (AppPreferences.initConfig
                            ?.appAdsConf?.freeChanceReward?.rewardedSwitch ?: 0).toString()
                        hashMap["widgetTypeCloseNumber"] =
                            (AppPreferences.initConfig
                                ?.appAdsConf?.freeChanceReward?.fasterAnswerStartCnt ?: 0).toString()
                        hashMap["widgetTypeEntryNumber"] = SubscribeManager.fromFasterAnswerCount.toString()
                        hashMap["widgetTypeRewardNumber"] = (AppPreferences.initConfig
                            ?.appAdsConf?.freeChanceReward?.fasterAnswerRewardAmount ?: 0).toString()
                    }
                    SubscribeManager.goSubscribe(fromType = 72, extraParams = hashMap)
                }
                return
            }

            25 -> {
                target as MultipleSnapsTipsView
                return target.setVisibility(8)
            }

            26 -> {
                target as RatingBarView
                // Ratings change only while canRate is true. The value is the clicked child's
                // position plus one, so the third star (index 2) gives 3. A view that is not a
                // child gives -1 + 1 = 0.
                if (target.canRate) {
                    target.rating = target.indexOfChild(view) + 1
                    target.setStar()
                    return
                }
                return
            }

            27 -> {
                target as TabCenterSelectView
                // The click is logged before the mode check, so taps in mode -1 are recorded but
                // do nothing else.
                AnalyticsTracker.logNlogParams("CAPTURE_CLICK_START", "curMode", target.curMode.toString())
                if (target.curMode == -1) {
                    return
                }
                // Without a capture listener nothing is taken; a listener must be a CameraCallback
                // that exposes the camera fragment.
                val listener = target.captureListener
                if (listener != null) {
                    val cameraCallback = listener as CameraCallback
                    val cameraFragment: BaseCameraFragment = cameraCallback.fragment
                    LogUtil2.warn(cameraFragment.getLogTag(), "handleSearchTypeChange: cameraFlag = true")
                    LogUtil2.info(
                        "BaseCameraFragment",
                        "onclick takepicture, cameraState state:" + DebugInfo.dump()
                    )
                    // The preview and picture sizes are read from DebugInfo and logged twice, once
                    // to the debug log and once as a statistics event, in the form "width x
                    // height".
                    val s1 = DebugInfo.get("PRE_WIDTH")
                    val s2 = DebugInfo.get("PRE_HEIGHT")
                    val s3 = DebugInfo.get("PIC_WIDTH")
                    val s4 = DebugInfo.get("PIC_HEIGHT")
                    LogUtil2.debug(
                        "BaseCameraFragment",
                        (("onClick previewSize :" + s1 + "x" + s2) + ",picSize :")
                                + s3 + "x" + s4 + " ==============="
                    )
                    Statistics.onNlogStatEvent(
                        "CAMERA_INFO",
                        "preview_size",
                        s1 + "x" + s2,
                        "picture_size",
                        s3 + "x" + s4
                    )
                    // The flag is set before resuming the camera, and capture is requested last,
                    // so the capture runs against a resumed camera.
                    cameraFragment.cameraFlag = true
                    cameraFragment.onResumeCamera()
                    cameraFragment.onCaptureClick()
                    return
                }
                return
            }

            28 -> {
                target as ImagePreviewAdapter
                // Invokes the adapter's stored function and discards its result; the inner target
                // must be a no-argument function.
                return (target.target as () -> Any?).invoke().let { }
            }

            else -> {
                target as PkEntranceDialog
                // The entrance dialog is dismissed before the page opens, so the popup does not
                // stay over the web page.
                MentalCalcEntranceHelper.dismissDialog()
                // The configured entrance URL is used when the config, its pk section and the
                // entrance are all present; otherwise the default URL is used.
                var pkEntrance: String =
                    AppPreferences.initConfig?.pkConf?.pkEntrance
                        ?: PkConfig.getDefaultEntranceUrl()
                // Appends the source marker with the right separator: "…/pk" becomes
                // "…/pk?lastfrom=popup", while "…/pk?a=1" becomes "…/pk?a=1&lastfrom=popup".
                pkEntrance = pkEntrance + (
                    if (pkEntrance.contains("?", false)) {
                        "&"
                    } else {
                        "?"
                    }
                ) + "lastfrom=popup"
                LogUtil2.warn(
                    "MentalCalcEntrance",
                    "entranceUrl = $pkEntrance"
                )
                FeRouterHelper.openWebPage(pkEntrance)
                // The event records where the popup was shown from, using the dialog's source.
                AnalyticsTracker.logNlogParams(
                    "II5_002",
                    "popupdisplay",
                    target.source.toString()
                )
                return
            }
        }
    }
}
