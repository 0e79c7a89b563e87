/*
 * Coroutine body that tells the result sheet's message manager it is ready to transfer. It gets
 * the manager through a static accessor on the sheet and calls setReadyToTransfer only when a
 * manager is present. It never suspends.
 */
package com.quadalio.aihomework.views;

import com.quadalio.aihomework.core.message.MessageManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ReadyToTransferCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CaptureResultBottomSheet sheet;

    public ReadyToTransferCoroutine(CaptureResultBottomSheet captureResultBottomSheet, Continuation continuation) {
        super(2, continuation);
        this.sheet = captureResultBottomSheet;
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create carries the sheet into a fresh instance tied to the given continuation.
        return new ReadyToTransferCoroutine(this.sheet, continuation);
    }
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // invoke starts that instance at once, with Unit as the resumed value.
        return ((ReadyToTransferCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the manager is looked up.
        ResultKt.throwOnFailure(obj);
        int i = CaptureResultBottomSheet.STATIC_INIT;
        CaptureResultBottomSheet captureResultBottomSheet = this.sheet;
        MessageManager messageManager = CaptureResultBottomSheet.getMessageManager(captureResultBottomSheet);
        // The result stays null when the sheet has no manager, so that case is skipped silently;
        // otherwise it is Unit.
        Unit unit = null;
        if (messageManager != null) {
            messageManager.setReadyToTransfer();
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
