/*
 * Continuation for the sheet's suspendUntilReady. On resume it keeps the incoming result in
 * lastResult, sets the sign bit of label to mark the call as a re-entry, and calls
 * suspendUntilReady again with itself.
 */
package com.quadalio.aihomework.views;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SheetSuspendState extends ContinuationImpl {
    public CaptureResultBottomSheet capturedSheet;
    public Object lastResult;
    public int label;
    public final CaptureResultBottomSheet sheet;

    public SheetSuspendState(CaptureResultBottomSheet captureResultBottomSheet, Continuation continuation) {
        super(continuation);
        this.sheet = captureResultBottomSheet;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        this.label |= Integer.MIN_VALUE;
        return CaptureResultBottomSheet.suspendUntilReady(this.sheet, this);
    }
}
