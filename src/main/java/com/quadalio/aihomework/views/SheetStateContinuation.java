/*
 * Continuation state for the sheet's suspending loadByTag call. Its fields hold values kept across
 * a suspension. On resume it stores the incoming result, sets the sign bit of label to mark a
 * re-entry, and calls loadByTag again with a null tag and itself.
 */
package com.quadalio.aihomework.views;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SheetStateContinuation extends ContinuationImpl {
    public CaptureResultBottomSheet sheetRef;
    public int step;
    public String tag;
    public Object lastResult;
    public int label;
    public final CaptureResultBottomSheet sheet;

    public SheetStateContinuation(CaptureResultBottomSheet captureResultBottomSheet, Continuation continuation) {
        super(continuation);
        sheet = captureResultBottomSheet;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        this.label |= Integer.MIN_VALUE;
        return CaptureResultBottomSheet.loadByTag(sheet, null, this);
    }
}
