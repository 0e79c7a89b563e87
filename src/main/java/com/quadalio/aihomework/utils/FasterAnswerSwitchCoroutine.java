/*
 * Suspend lambda taking an Int that decides what happens to the faster-answers switch. The Int
 * given to invoke is stored in label and read back as a choice, not as a resume point. A value of
 * 1 opens the subscription flow with a one-entry parameter map. A value of 2 turns the preference
 * off, launches FlagUpdateCoroutine on the app scope and reports through the callback. Any other
 * value does nothing. The body returns Unit without suspending.
 */
package com.quadalio.aihomework.utils;

import android.content.Context;

import app.core.ServiceLocator;
import app.launch.AppPreferences;
import app.subscribe.SubscribeManager;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.MapsKt;

public final class FasterAnswerSwitchCoroutine extends SuspendLambda implements Function2<Integer, Continuation<? super Unit>, Object> {
    public final Function1<? super Boolean, Unit> $callback;
    public final int $mode;
    public int label;
    /**
     * Only used to hand to FlagUpdateCoroutine in the value-2 branch.
     */
    public final FasterAnswerLimitUtils this$0;

    public FasterAnswerSwitchCoroutine(FasterAnswerLimitUtils fasterAnswerLimitUtils, int mode,
                                Function1<? super Boolean, Unit> callback, Continuation continuation) {
        super(2, continuation);
        this.this$0 = fasterAnswerLimitUtils;
        this.$mode = mode;
        this.$callback = callback;
    }

    @Override
    public Continuation create(Object obj, Continuation<?> continuation) {
        FasterAnswerSwitchCoroutine fasterAnswerSwitchCoroutine =
                new FasterAnswerSwitchCoroutine(this.this$0, this.$mode, this.$callback, continuation);
        // The argument becomes label, so label carries the caller's choice rather than a
        // state-machine position.
        fasterAnswerSwitchCoroutine.label = ((Number) obj).intValue();
        return fasterAnswerSwitchCoroutine;
    }

    @Override
    public Object invoke(Integer num, Continuation<? super Unit> continuation) {
        int intValue = num.intValue();
        return ((FasterAnswerSwitchCoroutine) create(Integer.valueOf(intValue), continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int value = this.label;
        FasterAnswerLimitUtils fasterAnswerLimitUtils = this.this$0;
        boolean enabled = true;
        if (value != 1) {
            if (value == 2) {
                AppPreferences.instance.setFasterAnswersSwitch(false);
                Context context = ServiceLocator.appContext;
                // launch does not wait, so the flag update may still be running when the callback
                // below fires.
                BuildersKt.launch(ServiceLocator.appScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlagUpdateCoroutine(fasterAnswerLimitUtils));
                // The callback gets true only when mode is 1; for example, mode 1 gives true, and
                // mode 0 or 2 gives false, while the switch is off in both cases.
                if ($mode != 1) {
                    enabled = false;
                }
                Function1<? super Boolean, Unit> callback = this.$callback;
                if (callback != null) {
                    callback.invoke(enabled);
                }
            }
        } else {
            FasterAnswerLimitUtils instance = FasterAnswerLimitUtils.INSTANCE;
            // On this path the preference is left unchanged and the callback is not invoked.
            SubscribeManager.INSTANCE.goSubscribe(56, 0,
                    MapsKt.hashMapOf(new Pair<>("qai_faster_answer_v290", "2")));
        }
        return Unit.INSTANCE;
    }
}
