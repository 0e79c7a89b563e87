/*
 * One click handler shared by many views: the int passed to the constructor picks which of
 * eighteen switch branches onClick runs. The branches range from opening the book upload page and
 * dispatching a back press, through dismissing rating, reason, language, report, share and popup
 * dialogs, to opening the PK entrance and starting a subscription flow. Several branches dismiss a
 * dialog held in a static field and then clear that field. Apart from type, nothing is kept
 * between clicks.
 */
package app.hybrid;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quadalio.aihomework.core.hybrid.SubmitRequirementsFragment;
import com.quadalio.aihomework.data.network.model.Advertise;
import com.quadalio.aihomework.data.network.model.FreeChanceReward;
import com.quadalio.aihomework.data.network.model.InitConfigResponse;
import com.quadalio.aihomework.data.network.model.PkConfig;
import com.quadalio.aihomework.ui.guide.GuideFragment;
import com.quadalio.aihomework.ui.reasoncollect.CancelSubReasonView;
import com.quadalio.aihomework.ui.tools.ToolsTabFragment;
import com.quadalio.aihomework.utils.AppCommonUtils;
import com.quadalio.aihomework.utils.CommonUtils;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.quadalio.aihomework.views.HigherAccuracyView;
import com.quadalio.aihomework.views.ModelChooserPopup;
import com.quadalio.aihomework.views.dialog.LanguageBottomSheetDialogView;
import com.quadalio.aihomework.views.dialog.ReportDialogView;
import com.quadalio.aihomework.views.dialog.RewardVideoDialog;
import com.quadalio.aihomework.views.dialog.ShareBottomSheetDialogView;
import com.syronix.design.widget.CustomHeightBottomSheetDialog;
import com.dradenor.nlog.statistics.Statistics;

import app.analytics.AnalyticsTracker;
import app.chat.LogUtil2;
import app.dialogs.LanguageSelector;
import app.dialogs.MentalCalcEntranceHelper;
import app.dialogs.PkEntranceDialog;
import app.dialogs.ShareManager;
import globals.AppGlobals;
import app.hotupdate.FeRouterHelper;
import app.launch.ActivityTracker;
import app.launch.AppPreferences;
import app.limit.RatingDialogFragment;
import app.limit.RatingUsDialogUtils;
import app.log.Logger2;
import popup.PopupController;
import report.ReportDialogHolder;
import app.subscribe.SubscribeManager;

import java.util.HashMap;

import kotlin.text.StringsKt;
import androidx.lifecycle.MutableLiveData;

public final class MultiClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. Values 0 to 16 have their own branch; any other value, including a
     * negative one, falls to the share dismissal.
     */
    public final int type;

    public MultiClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        // Stays 0 unless the type 10 branch finds a reward amount in the config.
        int rewardAmount = 0;
        ComponentActivity componentActivity = null;
        switch (type) {
            case 0:
                boolean isShowing = SubmitRequirementsFragment.isShowing;
                boolean isClickTooFast = CommonUtils.isClickTooFast();
                Logger2 logger = KeyboardLogUtil.logger;
                LogUtil2.log("initViews: isFastClick ->", isClickTooFast, "SubmitRequirementsFragment");
                // Type 0: a click that isClickTooFast reports is logged and dropped before the
                // upload page opens or an event fires; otherwise the upload page opens with
                // "uploadBook" and event HCA_030 is sent.
                if (isClickTooFast) {
                    return;
                }
                AppCommonUtils.openUploadPageWithType("uploadBook");
                Statistics.INSTANCE.onNlogStatEvent("HCA_030");
                return;
            case 1:
                ActivityTracker activityTracker = ActivityTracker.INSTANCE;
                // Type 1 sends a back press to the current activity only when it is a
                // ComponentActivity; any other or missing activity leaves the click without
                // effect.
                Activity activity = ActivityTracker.getCurrentActivity();
                if (activity instanceof ComponentActivity) {
                    componentActivity = (ComponentActivity) activity;
                }
                if (componentActivity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = componentActivity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                    }
                }
                return;
            case 2:
                // Type 2 calls nothing; it reads a static field and returns.
                int guideState = GuideFragment.stableState;
                return;
            case 3:
                int ratingState = RatingDialogFragment.stableState;
                // Types 3 and 4 run the same steps: the shared rating dialog fragment must exist,
                // have a context and be added before it is dismissed.
                Fragment fragment = RatingUsDialogUtils.dialogFragment;
                if ((fragment == null ? null : fragment.getContext()) == null) {
                    return;
                }
                Fragment fragment2 = RatingUsDialogUtils.dialogFragment;
                if (fragment2 == null || !fragment2.isAdded()) {
                    return;
                }
                DialogFragment dialogFragment = RatingUsDialogUtils.dialogFragment;
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
                // With the shared reference cleared, a later click stops at the context check
                // instead of dismissing a stale fragment.
                RatingUsDialogUtils.dialogFragment = null;
                return;
            case 4:
                int ratingState2 = RatingDialogFragment.stableState;
                Fragment fragment3 = RatingUsDialogUtils.dialogFragment;
                if ((fragment3 == null ? null : fragment3.getContext()) == null) {
                    return;
                }
                Fragment fragment4 = RatingUsDialogUtils.dialogFragment;
                if (fragment4 == null || !fragment4.isAdded()) {
                    return;
                }
                DialogFragment dialogFragment2 = RatingUsDialogUtils.dialogFragment;
                if (dialogFragment2 != null) {
                    dialogFragment2.dismiss();
                }
                // Same clearing as in type 3.
                RatingUsDialogUtils.dialogFragment = null;
                return;
            case 5:
                int cancelReasonState = CancelSubReasonView.stableState;
                // Type 5 dismisses the cancel-reason dialog if one is held, then clears both the
                // dialog and its listener so neither outlives this close.
                CustomHeightBottomSheetDialog customHeightBottomSheetDialog = AppGlobals.cancelReasonDialog;
                if (customHeightBottomSheetDialog != null) {
                    customHeightBottomSheetDialog.dismiss();
                }
                AppGlobals.cancelReasonDialog = null;
                AppGlobals.cancelReasonListener = null;
                return;
            case 6:
                // Types 6, 7 and 8 all dismiss the popup and differ only in events: type 6 sends
                // GUC_058 and GUC_059 with closingMethod "1", type 7 sends only GUC_059 with "0",
                // and type 8 sends none.
                PopupController.dismiss();
                Statistics statistics = Statistics.INSTANCE;
                statistics.onNlogStatEvent("GUC_058", "clickElement", "2");
                statistics.onNlogStatEvent("GUC_059", "closingMethod", "1");
                return;
            case 7:
                PopupController.dismiss();
                Statistics.INSTANCE.onNlogStatEvent("GUC_059", "closingMethod", "0");
                return;
            case 8:
                PopupController.dismiss();
                return;
            case 9:
                int toolsState = ToolsTabFragment.stableState;
                InitConfigResponse initConfigResponse = AppPreferences.initConfig;
                PkConfig pkConf;
                String pkEntrance;
                // Type 9 takes the PK entrance from initConfig and uses PkConfig's default
                // entrance when the config, its PK config or the entrance is null.
                if (initConfigResponse == null || (pkConf = initConfigResponse.getPkConf()) == null
                        || (pkEntrance = pkConf.getPkEntrance()) == null) {
                    pkEntrance = PkConfig.Companion.getDefaultEntranceUrl();
                }
                // The separator is "&" when the entrance already contains "?", and "?" otherwise:
                // "page?a=1" takes "&", while "page" takes "?".
                String entranceUrl = StringHelper.concat(pkEntrance, StringsKt.contains(pkEntrance, "?", false) ? "&" : "?", "lastfrom=tools");
                Logger2 logger2 = KeyboardLogUtil.logger;
                LogUtil2.info("ToolsTabFragment", "entranceUrl = " + entranceUrl);
                // The combined URL is logged before FeRouterHelper opens it, and event II5_005 is
                // recorded afterwards.
                FeRouterHelper.open(entranceUrl);
                FirebaseAnalytics firebaseAnalytics = AnalyticsTracker.firebaseAnalytics;
                AnalyticsTracker.logNlogEvent("II5_005");
                return;
            case 10:
                int accuracyState = HigherAccuracyView.stableState;
                SubscribeManager subscribeManager = SubscribeManager.INSTANCE;
                // Type 10 first passes "4" to updateFromCountWhenOpenSubscribe, before any
                // parameters are built.
                SubscribeManager.updateFromCountWhenOpenSubscribe("4");
                HashMap map = new HashMap<>();
                // Widget parameters are added only when shouldShowWidget is true; otherwise the
                // map stays empty and goSubscribe still runs with it.
                if (SubscribeManager.shouldShowWidget()) {
                    map.put("showWidgetType", "4");
                    InitConfigResponse configResponse = AppPreferences.initConfig;
                    Advertise appAdsConf;
                    FreeChanceReward freeChanceReward;
                    int rewardedSwitch;
                    // Each config value is read afresh from AppPreferences.initConfig. A null
                    // anywhere in the config, ad config or free-chance reward chain yields 0, so
                    // with no config loaded all three numbers are "0".
                    if (configResponse != null && (appAdsConf = configResponse.getAppAdsConf()) != null
                            && (freeChanceReward = appAdsConf.getFreeChanceReward()) != null) {
                        rewardedSwitch = freeChanceReward.getRewardedSwitch();
                    } else {
                        rewardedSwitch = 0;
                    }
                    map.put("app300AdIncentive", String.valueOf(rewardedSwitch));
                    InitConfigResponse configResponse1 = AppPreferences.initConfig;
                    Advertise appAdsConf1;
                    FreeChanceReward freeChanceReward1;
                    int superAIStartCnt;
                    if (configResponse1 != null && (appAdsConf1 = configResponse1.getAppAdsConf()) != null
                            && (freeChanceReward1 = appAdsConf1.getFreeChanceReward()) != null) {
                        superAIStartCnt = freeChanceReward1.getSuperAIStartCnt();
                    } else {
                        superAIStartCnt = 0;
                    }
                    map.put("widgetTypeCloseNumber", String.valueOf(superAIStartCnt));
                    // The entry number comes from SubscribeManager rather than the config, so it
                    // is filled in even when the config is missing.
                    map.put("widgetTypeEntryNumber", String.valueOf(SubscribeManager.widgetEntryCount));
                    InitConfigResponse configResponse2 = AppPreferences.initConfig;
                    if (configResponse2 != null) {
                        Advertise appAdsConf2 = configResponse2.getAppAdsConf();
                        if (appAdsConf2 != null) {
                            FreeChanceReward freeChanceReward2 = appAdsConf2.getFreeChanceReward();
                            if (freeChanceReward2 != null) {
                                rewardAmount = freeChanceReward2.getSuperAIRewardAmount();
                            }
                        }
                    }
                    map.put("widgetTypeRewardNumber", String.valueOf(rewardAmount));
                }
                // Called whether or not the widget parameters were added.
                SubscribeManager.goSubscribe$default(subscribeManager, 0, 71, 0, map, 13);
                // The event carries the remaining count read after goSubscribe returns.
                Statistics.INSTANCE.onNlogStatEvent("GUC_094", "remaining_times", String.valueOf(subscribeManager.getSuperAiCount()));
                return;
            case 11:
                // Type 11 hides the model chooser popup.
                ModelChooserPopup.INSTANCE.hide();
                return;
            case 12:
                int languageState = LanguageBottomSheetDialogView.stableState;
                // Type 12 dismisses the language dialog if one is present, then clears the
                // reference so the next click finds null.
                CustomHeightBottomSheetDialog customHeightBottomSheetDialog2 = LanguageSelector.dialog;
                if (customHeightBottomSheetDialog2 != null) {
                    customHeightBottomSheetDialog2.dismiss();
                }
                LanguageSelector.dialog = null;
                return;
            case 13:
                int pkEntranceState = PkEntranceDialog.stableState;
                // Type 13 leaves the dismissal to MentalCalcEntranceHelper.
                MentalCalcEntranceHelper.INSTANCE.dismiss();
                return;
            case 14:
                int reportState = ReportDialogView.stableState;
                // Type 14 does the same for the report dialog.
                CustomHeightBottomSheetDialog customHeightBottomSheetDialog3 = ReportDialogHolder.dialog;
                if (customHeightBottomSheetDialog3 != null) {
                    customHeightBottomSheetDialog3.dismiss();
                }
                ReportDialogHolder.dialog = null;
                return;
            case 15:
                // Types 15 and 16 call nothing; they read a static field and return.
                MutableLiveData rewardLiveData = RewardVideoDialog.rewardLiveData;
                return;
            case 16:
                MutableLiveData rewardLiveData2 = RewardVideoDialog.rewardLiveData;
                return;
            default:
                // Any type not listed above, 17 or higher or negative, dismisses the share sheet
                // through ShareManager.
                int shareState = ShareBottomSheetDialogView.stableState;
                ShareManager shareManager = ShareManager.INSTANCE;
                ShareManager.dismiss();
                return;
        }
    }
}
