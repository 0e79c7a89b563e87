package com.quadalio.aihomework.utils;

import android.app.Activity;

import com.quadalio.aihomework.core.user.User;
import com.quadalio.aihomework.data.network.model.ChatLimitConfig;
import com.quadalio.aihomework.data.network.model.InitConfigResponse;
import com.quadalio.aihomework.data.preference.IntProperty;

import java.util.Calendar;

import app.user.UserManager;
import appstate.ActivityTracker;
import app.launch.AppPreferences;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.dialogs.SubscribeDialogUtil;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlin.ResultKt;
import androidx.lifecycle.MutableLiveData;

/**
 * Picks what happens when the chat limit is hit, from the chat-limit jump type in the cached init
 * config.
 */
public final class ChatLimitJumpTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $type;
    public final StuckResultListener $wrapper;

    public ChatLimitJumpTask(StuckResultListener stuckResultListener, int i, Continuation continuation) {
        super(2, continuation);
        this.$wrapper = stuckResultListener;
        this.$type = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatLimitJumpTask(this.$wrapper, this.$type, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ChatLimitJumpTask) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        appPreferences.getClass();
        InitConfigResponse initConfigResponse = AppPreferences.initConfig;
        int type = this.$type;
        // A missing init config or chat-limit config falls through every branch, so nothing is
        // done.
        ChatLimitConfig chatLimitConfig = initConfigResponse != null ? initConfigResponse.getChatLimitConfig() : null;
        if (chatLimitConfig != null && chatLimitConfig.getChatLimitJumpType() == 1) {
            UserManager userManager = UserManager.INSTANCE;
            User user = UserManager.getUser();
            // Jump type 1 with a subscribe type 7 user and a non-null wrapper only clears the
            // window flags; everyone else sees the limit tip.
            if (user != null && user.getSubscribeType() == 7 && this.$wrapper != null) {
                StuckPointUtils.clearWindowFlags();
            } else {
                StuckPointUtils.showLimitTip(type);
            }
        } else {
            InitConfigResponse initConfig = AppPreferences.initConfig;
            ChatLimitConfig chatLimitConfig2 = initConfig != null ? initConfig.getChatLimitConfig() : null;
            // Jump type 2 always just clears the window flags.
            if (chatLimitConfig2 != null && chatLimitConfig2.getChatLimitJumpType() == 2) {
                StuckPointUtils.clearWindowFlags();
            } else {
                InitConfigResponse initConfig2 = AppPreferences.initConfig;
                ChatLimitConfig chatLimitConfig3 = initConfig2 != null ? initConfig2.getChatLimitConfig() : null;
                // Jump type 3 uses a per-day counter kept in preferences under property slots 57
                // (day) and 56 (count).
                if (chatLimitConfig3 != null && chatLimitConfig3.getChatLimitJumpType() == 3) {
                    // day of the year; the tip counter is reset when the day changes
                    int dayOfYear = Calendar.getInstance().get(6);
                    KProperty[] properties = AppPreferences.delegatedProperties;
                    KProperty dayProperty = properties[57];
                    IntProperty seaChatStuckDay = AppPreferences.seaChatStuckDay;
                    // Only the day of the year is compared, so the same day number a year later
                    // does not reset the count.
                    if (dayOfYear != seaChatStuckDay.getValue(appPreferences, dayProperty).intValue()) {
                        seaChatStuckDay.setValue(appPreferences, properties[57], dayOfYear);
                        KProperty numProperty = properties[56];
                        AppPreferences.seaChatStuckNum.setValue(appPreferences, numProperty, 0);
                    }
                    KProperty numProperty = properties[56];
                    IntProperty seaChatStuckNum = AppPreferences.seaChatStuckNum;
                    // the tip is shown at most 3 times a day
                    if (seaChatStuckNum.getValue(appPreferences, numProperty).intValue() >= 3) {
                        StuckPointUtils.clearWindowFlags();
                    } else {
                        StuckPointUtils.showLimitTip(type);
                        // The counter is read again after showing the tip and stored plus one.
                        int count = seaChatStuckNum.getValue(appPreferences, properties[56]).intValue() + 1;
                        seaChatStuckNum.setValue(appPreferences, properties[56], count);
                    }
                } else {
                    InitConfigResponse initConfig3 = AppPreferences.initConfig;
                    ChatLimitConfig chatLimitConfig4 = initConfig3 != null ? initConfig3.getChatLimitConfig() : null;
                    // Jump type 4 opens the subscribe dialog, and does nothing at all when no main
                    // activity is tracked.
                    if (chatLimitConfig4 != null && chatLimitConfig4.getChatLimitJumpType() == 4) {
                        ActivityTracker activityTracker = ActivityTracker.INSTANCE;
                        Activity mainActivity = ActivityTracker.getMainActivity();
                        if (mainActivity != null) {
                            MutableLiveData subscribeState = StuckPointUtils.subscribeState;
                            SubscribeDialogUtil.show(mainActivity, StuckPointUtils.getStuckFeatureId(type), 2, "0", "", -1, 2, 0, StuckPointUtils.subscribeListener, FlagSetterLambda.zeroInstance);
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
