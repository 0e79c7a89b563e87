/*
 * Coroutine body that reports whether the data message may show an ads interaction. It passes the
 * key "AdsInteractionShowDataMessage" and the captured config to
 * AdsInteractionGuideHelper.canShowAdsInteraction. It never suspends, so it returns that Boolean
 * directly.
 */
package com.quadalio.aihomework.utils;

import com.quadalio.aihomework.data.network.model.AdsInteractionCfg;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class AdsInteractionMessageAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {
    public final AdsInteractionCfg $adsInteractionCfg;

    public AdsInteractionMessageAction(AdsInteractionCfg adsInteractionCfg, Continuation<? super AdsInteractionMessageAction> continuation) {
        super(2, continuation);
        this.$adsInteractionCfg = adsInteractionCfg;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdsInteractionMessageAction(this.$adsInteractionCfg, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Boolean> continuation) {
        // Creates the instance bound to this continuation and then runs its body at once with Unit
        // as the resume value.
        return ((AdsInteractionMessageAction) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before any check runs.
        ResultKt.throwOnFailure(obj);
        return AdsInteractionGuideHelper.INSTANCE.canShowAdsInteraction("AdsInteractionShowDataMessage", this.$adsInteractionCfg);
    }
}
