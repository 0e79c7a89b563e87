/*
 * Coroutine body that reacts to a reached chat limit according to the chat-limit jump type in the
 * cached init config. Depending on that type, it shows a limit tip, clears window flags, shows a
 * tip capped per day, or opens a subscribe dialog on the main activity. It runs straight through
 * without suspending and returns Unit. The type passed in selects the tip and the feature id.
 */
package com.quadalio.aihomework.utils;

import android.app.Activity;

import com.quadalio.aihomework.core.user.User;
import com.quadalio.aihomework.data.network.model.ChatLimitConfig;
import com.quadalio.aihomework.data.network.model.InitConfigResponse;

import java.util.Calendar;

import app.user.UserManager;
import app.launch.ActivityTracker;
import app.launch.AppPreferences;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.dialogs.SubscribeDialogUtil;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ChatLimitJumpTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * $type is handed to the tip and to the feature-id lookup, while $wrapper is only tested for
     * null.
     */
    public final int $type;
    public final ResultListener $wrapper;

    /**
     * Arity 2 matches Function2, and create copies both captured values into a fresh instance for
     * each launch.
     */
    public ChatLimitJumpTask(ResultListener stuckResultListener, int i, Continuation continuation) {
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
        // Builds a new instance for each call and runs its body at once with Unit.
        return ((ChatLimitJumpTask) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        appPreferences.getClass();
        InitConfigResponse initConfigResponse = AppPreferences.initConfig;
        int type = this.$type;
        // When the init config or its chat-limit config is missing, none of the jump-type tests
        // match, so nothing is shown and the body just returns Unit.
        ChatLimitConfig chatLimitConfig = initConfigResponse != null ? initConfigResponse.getChatLimitConfig() : null;
        if (chatLimitConfig != null && chatLimitConfig.getChatLimitJumpType() == 1) {
            UserManager userManager = UserManager.INSTANCE;
            User user = userManager.getUser();
            // Type 1: a user with subscribe type 7 gets window flags cleared instead of a tip, but
            // only when a listener was passed; everyone else sees the tip.
            if (user != null && user.getSubscribeType() == 7 && this.$wrapper != null) {
                StuckPointUtils.INSTANCE.clearWindowFlags();
            } else {
                StuckPointUtils.INSTANCE.showLimitTip(type);
            }
        } else {
            InitConfigResponse initConfig = AppPreferences.initConfig;
            ChatLimitConfig chatLimitConfig2 = initConfig != null ? initConfig.getChatLimitConfig() : null;
            if (chatLimitConfig2 != null && chatLimitConfig2.getChatLimitJumpType() == 2) {
                // Type 2 never shows a tip.
                StuckPointUtils.INSTANCE.clearWindowFlags();
            } else {
                InitConfigResponse initConfig2 = AppPreferences.initConfig;
                ChatLimitConfig chatLimitConfig3 = initConfig2 != null ? initConfig2.getChatLimitConfig() : null;
                if (chatLimitConfig3 != null && chatLimitConfig3.getChatLimitJumpType() == 3) {
                    // day of the year; the tip counter is reset when the day changes
                    int dayOfYear = Calendar.getInstance().get(6);
                    if (dayOfYear != AppPreferences.getSeaChatStuckDay()) {
                        AppPreferences.setSeaChatStuckDay(dayOfYear);
                        AppPreferences.setSeaChatStuckNum(0);
                    }
                    // the tip is shown at most 3 times a day
                    if (AppPreferences.getSeaChatStuckNum() >= 3) {
                        StuckPointUtils.INSTANCE.clearWindowFlags();
                    } else {
                        StuckPointUtils.INSTANCE.showLimitTip(type);
                        // The count rises only when a tip is shown: the first three calls of a day
                        // see counts 0, 1 and 2 and show the tip, and from the fourth call on,
                        // flags are cleared instead.
                        AppPreferences.setSeaChatStuckNum(AppPreferences.getSeaChatStuckNum() + 1);
                    }
                } else {
                    InitConfigResponse initConfig3 = AppPreferences.initConfig;
                    ChatLimitConfig chatLimitConfig4 = initConfig3 != null ? initConfig3.getChatLimitConfig() : null;
                    if (chatLimitConfig4 != null && chatLimitConfig4.getChatLimitJumpType() == 4) {
                        // Type 4 does nothing when no main activity is tracked, and any other
                        // jump-type value falls through every branch.
                        Activity mainActivity = ActivityTracker.getMainActivity();
                        if (mainActivity != null) {
                            SubscribeDialogUtil.INSTANCE.showDialogWithParams(mainActivity, StuckPointUtils.INSTANCE.getStuckFeatureId(type), 2, "0", "", -1, 2, 0, StuckPointUtils.INSTANCE.getSubscribeListener(), FlagSetterLambda.False);
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
