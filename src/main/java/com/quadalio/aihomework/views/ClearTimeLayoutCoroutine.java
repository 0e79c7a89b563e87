/*
 * Runs a one-shot coroutine body that stops a PlusSubscribeConstraintlayout's countdown timer, if
 * it has one, and then empties its time layout. create builds a fresh copy bound to the same
 * layout for each launch, invoke runs that copy, and invokeSuspend does all the work in one pass
 * without ever suspending.
 */
package com.quadalio.aihomework.views;

import com.quadalio.aihomework.utils.CoroutineCountDownTimer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearTimeLayoutCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PlusSubscribeConstraintlayout layout;

    public ClearTimeLayoutCoroutine(PlusSubscribeConstraintlayout plusSubscribeConstraintlayout, Continuation continuation) {
        // Arity 2 matches the scope and continuation taken by Function2.invoke.
        super(2, continuation);
        this.layout = plusSubscribeConstraintlayout;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ClearTimeLayoutCoroutine(this.layout, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ClearTimeLayoutCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A coroutine resumed with a failure rethrows it here, before any view is touched.
        ResultKt.throwOnFailure(obj);
        PlusSubscribeConstraintlayout plusSubscribeConstraintlayout = this.layout;
        CoroutineCountDownTimer countDownTimer = plusSubscribeConstraintlayout.countDownTimer;
        // Only a null timer skips the cancel; the time layout is cleared either way.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        plusSubscribeConstraintlayout.binding.llTimeLayout.removeAllViews();
        return Unit.INSTANCE;
    }
}
