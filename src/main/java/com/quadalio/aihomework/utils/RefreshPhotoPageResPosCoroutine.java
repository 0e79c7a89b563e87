/*
 * Publishes the first cached photo-page resource-position config to ResPosUtils.resPosLiveData. It
 * logs the ids it was given, plus the cached list before choosing and the chosen item after. The
 * ids are only logged; the published value comes from ResPosUtils.photoPageConfigList alone. It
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

public final class RefreshPhotoPageResPosCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final int $adPlacementActivityId;
    public final int $adPlacementId;

    public RefreshPhotoPageResPosCoroutine(int adPlacementId, int adPlacementActivityId, Continuation continuation) {
        super(2, continuation);
        $adPlacementId = adPlacementId;
        $adPlacementActivityId = adPlacementActivityId;
    }

    @Override
    public Continuation create(Object obj, Continuation<?> continuation) {
        return new RefreshPhotoPageResPosCoroutine($adPlacementId, $adPlacementActivityId, continuation);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((RefreshPhotoPageResPosCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only when resumed with a failure; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        LogUtil2.logInfo("ResPosUtils",
                "refreshEnablePhotoPageUpperRightResPos. adPlacementId: " + $adPlacementId + ". adPlacementActivityId: " + $adPlacementActivityId + ". resPosPhotoPageUpperRightMemory: " + ResPosUtils.photoPageConfigList);
        // Read once into a local, so the null check and firstOrNull see the same reference even if
        // the static field changes meanwhile.
        List<ResPosConfigResponse> list = ResPosUtils.photoPageConfigList;
        // A null or empty list gives null, so observers receive null rather than keeping their
        // previous value.
        ResPosConfigResponse firstActivity = list != null ? CollectionsKt.firstOrNull(list) : null;
        LogUtil2.logInfo("ResPosUtils", "refreshEnablePhotoPageUpperRightResPos. firstActivity: " + firstActivity);
        // LiveData.setValue must run on the main thread, so this body must be launched on a
        // main-thread dispatcher or it throws.
        ResPosUtils.resPosLiveData.setValue(firstActivity);
        return Unit.INSTANCE;
    }
}
