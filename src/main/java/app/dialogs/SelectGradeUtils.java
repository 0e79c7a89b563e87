/*
 * Decides when to show the grade-selection bottom sheet, shows it and stores the chosen grade,
 * keeping its state in static fields and AppPreferences. checkAndShowGradeDialog applies the gates
 * (the country flag, an existing grade, the camera type, a forced first show, and the total and
 * daily limits). When they pass, it calls showSelectGradeDialog, which sends statistics, replaces
 * any open sheet and keeps the new one in gradeDialog. saveGrade checks a grade id against the
 * SubscribeOptions list before persisting it and publishing it to the options LiveData.
 */
package app.dialogs;

import android.app.Activity;

import app.analytics.AdReporter;
import app.analytics.AfPeriodCollegeEvent;
import app.chat.LogUtil2;
import app.core.ServiceLocator;
import app.launch.ActivityTracker;
import app.launch.AppPreferences;
import app.user.UserManager;

import bd.BottomSheetBuilder;
import bd.BottomSheetBuilderFactory;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import com.quadalio.aihomework.data.preference.MMKVOwner;
import com.quadalio.aihomework.views.dialog.SelectGradeBottomSheetDialogView;
import com.tencent.mars.xlog.Log;
import com.tencent.mmkv.MMKV;
import com.syronix.design.widget.CustomHeightBottomSheetDialog;
import com.dradenor.nlog.statistics.Statistics;

import java.util.ArrayList;
import java.util.Calendar;

import listener.GoSettingClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import org.json.JSONObject;

import listener.CancelClickListener;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;

public final class SelectGradeUtils implements MMKVOwner {
    /**
     * Set to 1 at class init; showSelectGradeDialog falls back to it when no confirm callback is
     * given.
     */
    public static final int defaultShowType;
    public static boolean hasShownGradeDialog;
    /**
     * Compared with the persisted shown count; once the count reaches it, non-forced shows stop.
     */
    public static int maxShowCount;
    /**
     * Replay count the user needs before the very first daily show is allowed in checkNumAtDay.
     */
    public static int minDailyShowCount;
    /**
     * Copy of the persisted grade id, loaded at class init and refreshed by saveGrade.
     */
    public static int savedGrade;
    public static int selectedGrade;
    /**
     * 2 selects the alternate flow that isAltShowType tests, and 1 the default flow; both entry
     * points overwrite it.
     */
    public static int showType;

    public static final CoroutineScope scope;

    public static boolean countryBlocked;
    public static boolean isFirstCheck;

    /**
     * Holds Grade items; it is rebuilt from SubscribeOptions on every lookup and every show.
     */
    public static ArrayList gradeList;
    /**
     * The sheet currently shown, if any; dismissGradeDialog clears it.
     */
    public static CustomHeightBottomSheetDialog gradeDialog;

    public static final ArrayList cache;

    static {
        // Reads the persisted grade once, on first use of the class.
        savedGrade = AppPreferences.INSTANCE.getGradeSelectedIdRecord2();

        scope = CoroutineScopeKt.MainScope();

        showType = 1;

        defaultShowType = 1;
        cache = new ArrayList();
    }

    public static final int getSelectedGrade() {
        return selectedGrade;
    }

    public static final int getDefaultShowType() {
        return defaultShowType;
    }

    public static final void saveGrade(int grade) {
        // An id missing from the current options is stored as 0, the value checkAndShowGradeDialog
        // treats as no grade; for example, if no Grade has id 5, saveGrade(5) stores 0.
        boolean isLegalGrade = findGradeNameById(grade) != null;
        String str = "SelectGradeUtils";
        Log.e(str, "saveToLocalGrade#  isLegalGrade:" + isLegalGrade);
        if (isLegalGrade) {
            AppPreferences.INSTANCE.setGradeSelectedIdRecord(grade);
        } else {
            AppPreferences.INSTANCE.setGradeSelectedIdRecord(0);
        }
        // Read back from preferences rather than taken from the argument, so savedGrade and the
        // LiveData both get the stored value, which is 0 for an unknown id.
        savedGrade = AppPreferences.INSTANCE.getGradeSelectedIdRecord2();
        SubscribeOptions.INSTANCE.getOptionsLiveData().setValue(AppPreferences.INSTANCE.getGradeSelectedIdRecord2());
    }

    public static final void setSelectedGrade(int selectedGrade) {
        SelectGradeUtils.selectedGrade = selectedGrade;
    }

    public static final void trackPeriodType(int periodType, Function1 callback) {
        try {
            // Only 4000, 5000 and 6000 are reported, mapped to af_period_type 3, 4 and 6 (5000
            // sends 4); the default branch cannot be reached inside this check.
            if (CollectionsKt.arrayListOf(new Integer[]{4000, 5000, 6000}).contains(periodType)) {
                AdReporter adReporter = AdReporter.INSTANCE;
                AfPeriodCollegeEvent event = AfPeriodCollegeEvent.INSTANCE;
                JSONObject json = new JSONObject();
                int type;
                switch (periodType) {
                    case 4000:
                        type = 3;
                        break;
                    case 5000:
                        type = 4;
                        break;
                    case 6000:
                        type = 6;
                        break;
                    default:
                        type = 0;
                        break;
                }
                json.put("af_period_type", type);
                adReporter.trackEvent(event, json);
            }

            // The fetch is launched for every period type, reported or not, on
            // ServiceLocator.appScope() rather than on a caller's scope, and fetchResponse
            // receives the callback.
            BuildersKt.launch(ServiceLocator.appScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> ResponseFetchContinuationKt.fetchResponse(periodType, callback, continuation));
        } catch (Throwable error) {
            // Any throwable, a JSONException included, is rethrown unchanged without being
            // wrapped.
            throw rethrow(error);
        }
    }

    public static void checkAndShowGradeDialog(Integer cameraType, Function0 onShow, Function0 onCancel) {
        // Setting showType first matters, because isFirstForceShow below reads it: with an onShow
        // callback it is 2, without one it is 1.
        showType = (onShow == null) ? 1 : 2;

        // The sheet is considered only when countryBlocked is true; when it is false, the sheet is
        // skipped.
        boolean doNotShowInCountry = !countryBlocked;
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        // A stored grade id of 0 means no grade has been chosen yet.
        boolean alreadyHadGrade = appPreferences.getGradeSelectedIdRecord2() != 0;
        // Null and camera types 202, 203 and 205 count as in range; any other value skips the
        // sheet.
        boolean outOfCameraTypeRange = !(cameraType == null || cameraType == 202 || cameraType == 203 || cameraType == 205);

        // A forced show needs the alternate flow and a recently registered user, and it bypasses
        // both the total and the daily limit.
        boolean isFirstForceShow = isAltShowType() && UserManager.INSTANCE.isRegisteredRecently();

        boolean outOfMaxCount = appPreferences.getGradeDialogShownCount2() >= maxShowCount;
        LogUtil2.log("SelectGradeUtils",
                "isCanShowSelectGrade#"
                        + " doNotShowInCountry:" + doNotShowInCountry + ",\n"
                        + " alreadyHadGrade:" + alreadyHadGrade + ",\n"
                        + " outOfCameraTypeRange:" + outOfCameraTypeRange + ",\n"
                        + " isFirstForceShow:" + isFirstForceShow + ",\n"
                        + " outOfMaxCount:" + outOfMaxCount + ",\n"
                        + " Info.gradeDialogShownCount:" + appPreferences.getGradeDialogShownCount2() + ",\n "
        );

        // When skipped, onShow is still invoked, so the caller's continuation runs either way.
        if (doNotShowInCountry || alreadyHadGrade || outOfCameraTypeRange) {
            if (onShow != null) {
                onShow.invoke();
            }
        } else {
            if (isFirstForceShow) {
                // A forced show raises only its own counter; the total shown count and the stored
                // day stay unchanged.
                appPreferences.setGradeDialogForceShownCount2(appPreferences.getGradeDialogForceShownCount2() + 1);
            } else {
                // Non-forced shows stop once the total reaches maxShowCount; if they get past
                // that, the daily check decides and also records this show.
                if (outOfMaxCount) {
                    if (onShow != null) {
                        onShow.invoke();
                    }
                    return;
                }
                if (!checkNumAtDay()) {
                    if (onShow != null) {
                        onShow.invoke();
                    }
                    return;
                }
            }
            // onShow is wrapped only when present, so a null onShow arrives as null and
            // showSelectGradeDialog uses defaultShowType; onCancel is always wrapped and is
            // null-checked when it runs.
            showSelectGradeDialog(
                    onShow == null ? null : (Function0) () -> {
                        onShow.invoke();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        if (onCancel != null) {
                            onCancel.invoke();
                        }
                        return Unit.INSTANCE;
                    }
            );
        }
    }

    public static void dismissGradeDialog() {
        CustomHeightBottomSheetDialog dialog = gradeDialog;
        if (dialog != null) {
            // A throw from isShowing or dismiss is caught and discarded, and gradeDialog is
            // cleared afterwards either way.
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Throwable error) {
                ResultKt.createFailure(error);
            }
        }

        gradeDialog = null;
    }

    public static String findGradeNameById(int id) {
        // Rebuilds gradeList on every call and returns the name of the first Grade whose id
        // matches, or null when none does; saveGrade uses that null as its validity test.
        LogUtil2.log("SelectGradeUtils", "findGradeNameById# id:" + id);
        gradeList = SubscribeOptions.INSTANCE.buildOptions();

        for (Object item : gradeList) {
            Grade grade = (Grade) item;
            if (grade.getId() == id) {
                return grade.getName();
            }
        }
        return null;
    }

    // Counts a daily display; returns false when the dialog may not be shown today.
    private static boolean checkNumAtDay() {
        Calendar calendar = Calendar.getInstance();
        // Field 6 is Calendar.DAY_OF_YEAR, which runs from 1 to 366, so a stored 0 can mean that
        // no day has been recorded.
        int currentDay = calendar.get(6);
        // The first show ever requires that no day is stored and that the replay count has reached
        // minDailyShowCount.
        boolean isFirstShow = AppPreferences.INSTANCE.getGradeDialogLimitLastDay2() == 0
                && AppPreferences.INSTANCE.getGradeQuestionReplayCount2() >= minDailyShowCount;

        LogUtil2.log("SelectGradeUtils",
                "checkNumAtDay# isFirstShow:" + isFirstShow +
                        ", lastDay:" + AppPreferences.INSTANCE.getGradeDialogLimitLastDay2() +
                        ", currentDay:" + currentDay);

        // Example: stored day 0 with enough replays stores today's day and continues; stored 40 on
        // day 41 stores 41; stored 41 on day 41, or stored 0 with too few replays, returns false.
        if (isFirstShow) {
            AppPreferences.INSTANCE.setGradeDialogLimitLastDay(currentDay);
        } else if (AppPreferences.INSTANCE.getGradeDialogLimitLastDay2() != 0 &&
                AppPreferences.INSTANCE.getGradeDialogLimitLastDay2() != currentDay) {
            AppPreferences.INSTANCE.setGradeDialogLimitLastDay(currentDay);
        } else {
            return false;
        }

        // The total count rises only when a daily slot is taken, and that total is what the
        // maxShowCount check reads on later calls.
        int updatedCount = AppPreferences.INSTANCE.getGradeDialogShownCount2() + 1;
        AppPreferences.INSTANCE.setGradeDialogShownCount(updatedCount);

        LogUtil2.logMessage("SelectGradeUtils",
                "Info.gradeDialogShownCount :" +
                        AppPreferences.INSTANCE.getGradeDialogShownCount2());
        return true;
    }

    public static boolean isAltShowType() {
        return showType == 2;
    }

    public static void showSelectGradeDialog(Function0 onConfirm, Function0 onDismiss) {
        // Recomputed here, so a direct caller also sets the flow: a confirm callback gives type 2.
        showType = onConfirm != null ? 2 : defaultShowType;
        LogUtil2.log("SelectGradeUtils", "showSelectGradeDialog# showType:" + showType);
        boolean isFirstForceShow = isAltShowType() && UserManager.INSTANCE.isRegisteredRecently();
        // The alternate flow logs the total display count, plus the forced count when forced; the
        // default flow logs whether a grade is already stored.
        if (isAltShowType()) {
            Statistics.INSTANCE.onNlogStatEvent(
                    "GUC_072",
                    "gradedisplayCount",
                    String.valueOf(AppPreferences.INSTANCE.getGradeDialogShownCount2())
            );
            if (isFirstForceShow) {
                Statistics.INSTANCE.onNlogStatEvent(
                        "GUC_083",
                        "gradedisplayCount",
                        String.valueOf(AppPreferences.INSTANCE.getGradeDialogForceShownCount2())
                );
            }
        } else {
            String label = AppPreferences.INSTANCE.getGradeSelectedIdRecord2() == 0 ? "0" : "1";
            Statistics.INSTANCE.onNlogStatEvent("H6B_012", "setgradeStatus", label);
            Statistics.INSTANCE.onNlogStatEvent("H6B_013");
        }

        // Without a resumed activity nothing is shown, although the statistics above have already
        // been sent.
        Activity activity = ActivityTracker.getResumedActivity();
        if (activity != null) {
            // The same flag goes to the content view and to setCancelable, so a forced sheet is
            // built non-cancelable.
            boolean showGrade = !isFirstForceShow;
            GoSettingClickListener closeAction = new GoSettingClickListener(7, onDismiss, onConfirm);
            // Any earlier sheet is dismissed first, so gradeDialog only ever tracks one sheet.
            dismissGradeDialog();
            BottomSheetBuilderFactory builder = new BottomSheetBuilderFactory();
            gradeList = SubscribeOptions.INSTANCE.buildOptions();
            BottomSheetBuilder bottomSheetBuilder = builder.from(activity);
            bottomSheetBuilder.setContentView(
                    new SelectGradeBottomSheetDialogView(
                            activity,
                            showGrade,
                            new CancelClickListener(7, closeAction)
                    )
            );
            bottomSheetBuilder.applyStyle();
            bottomSheetBuilder.applyHeight();
            bottomSheetBuilder.applyAnimation();
            bottomSheetBuilder.setCancelable(showGrade);
            // If show returns null, gradeDialog stays null and no cancel listener is set.
            CustomHeightBottomSheetDialog dialog = bottomSheetBuilder.show();
            gradeDialog = dialog;
            if (dialog != null) {
                // Cancel goes through the same closeAction as the content view's cancel button,
                // and that action holds both onDismiss and onConfirm.
                dialog.setOnCancelListener(new CancelCloseListener(1, closeAction));
            }
        }
    }

    @Override
    public final MMKV getKv() {
        return MMKVOwner.DefaultImpls.getKv(this);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable escape without being declared; the method never
        // returns, and the RuntimeException return type only allows a throw expression at the call
        // site.
        throw (T) thrown;
    }
}
