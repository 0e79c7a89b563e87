/*
 * Publishes the first cached chat-page resource-position config to ResPosUtils.dialogLiveData. It
 * logs the ids it was given, plus the cached list before choosing and the chosen item after. The
 * ids are only logged; the published value comes from ResPosUtils.chatPageConfigList alone. It
 * does not suspend.
 */
package com.quadalio.aihomework.utils;

import app.chat.LogUtil2;
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshChatPageResPosCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final int $adPlacementActivityId;
    public final int $adPlacementId;

    public RefreshChatPageResPosCoroutine(int adPlacementId, int adPlacementActivityId, Continuation continuation) {
        super(2, continuation);
        $adPlacementId = adPlacementId;
        $adPlacementActivityId = adPlacementActivityId;
    }

    @Override
    public Continuation create(Object obj, Continuation<?> continuation) {
        return new RefreshChatPageResPosCoroutine($adPlacementId, $adPlacementActivityId, continuation);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((RefreshChatPageResPosCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only when resumed with a failure; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        LogUtil2.logInfo("ResPosUtils",
                "refreshEnableChatPageUpperRightResPos. adPlacementId: " + $adPlacementId + ". adPlacementActivityId: " + $adPlacementActivityId + ". resPosChatPageUpperRightMemory: " + ResPosUtils.chatPageConfigList);
        // Read once into a local, so the null check and firstOrNull work on the same reference
        // even if the static field is reassigned meanwhile.
        List<ResPosConfigResponse> list = ResPosUtils.chatPageConfigList;
        // A null or empty list yields null, so observers receive null instead of keeping their
        // previous value.
        ResPosConfigResponse firstActivity = list != null ? CollectionsKt.firstOrNull(list) : null;
        LogUtil2.logInfo("ResPosUtils", "refreshEnableChatPageUpperRightResPos. firstActivity: " + firstActivity);
        // LiveData.setValue must be called on the main thread, so this body has to run on a
        // main-thread dispatcher or it throws.
        ResPosUtils.dialogLiveData.setValue(firstActivity);
        return Unit.INSTANCE;
    }
}
