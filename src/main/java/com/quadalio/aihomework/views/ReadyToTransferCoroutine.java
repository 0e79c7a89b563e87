package com.quadalio.aihomework.views;

import com.quadalio.aihomework.core.message.MessageManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that marks the sheet's message manager ready to transfer.
 */
public final class ReadyToTransferCoroutine extends he.j_2 implements Function2<ye.g0_2, Continuation<? super Unit>, Object> {
    public final CaptureResultBottomSheet sheet;

    public ReadyToTransferCoroutine(CaptureResultBottomSheet captureResultBottomSheet, Continuation continuation) {
        super(2, continuation);
        this.sheet = captureResultBottomSheet;
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadyToTransferCoroutine(this.sheet, continuation);
    }
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(ye.g0_2 coroutineScope, Continuation<? super Unit> continuation) {
        return ((ReadyToTransferCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.a);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        ge.a_2 coroutineSingletons = ge.a_2.COROUTINE_SUSPENDED;
        // Throws if the incoming result carries a failure.
        p4.j_2.Q(obj);
        int i = CaptureResultBottomSheet.STATIC_INIT;
        CaptureResultBottomSheet captureResultBottomSheet = this.sheet;
        MessageManager messageManager = CaptureResultBottomSheet.getMessageManager(captureResultBottomSheet);
        // Returns null rather than Unit when the sheet has no message manager, so callers can tell
        // whether the flag was set.
        Unit unit = null;
        if (messageManager != null) {
            messageManager.setReadyToTransfer();
            unit = Unit.a;
        }
        return unit;
    }
}
