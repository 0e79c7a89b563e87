package com.quadalio.aihomework.utils;

import app.chat.LogUtil2;
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class RefreshPhotoPageResPosCoroutine extends he.j_2 implements Function2<ye.g0_2, Continuation<? super Unit>, Object> {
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
    public Object invoke(ye.g0_2 coroutineScope, Continuation<? super Unit> continuation) {
        return ((RefreshPhotoPageResPosCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ge.a_2 coroutineSingletons = ge.a_2.COROUTINE_SUSPENDED;
        p4.j_2.Q(obj);
        LogUtil2.logInfo("ResPosUtils",
                "refreshEnablePhotoPageUpperRightResPos. adPlacementId: " + $adPlacementId + ". adPlacementActivityId: " + $adPlacementActivityId + ". resPosPhotoPageUpperRightMemory: " + ResPosUtils.photoPageConfigList);
        List<ResPosConfigResponse> list = ResPosUtils.photoPageConfigList;
        ResPosConfigResponse firstActivity = list != null ? CollectionsKt.firstOrNull(list) : null;
        LogUtil2.logInfo("ResPosUtils", "refreshEnablePhotoPageUpperRightResPos. firstActivity: " + firstActivity);
        ResPosUtils.resPosLiveData.k(firstActivity);
        return Unit.a;
    }
}
