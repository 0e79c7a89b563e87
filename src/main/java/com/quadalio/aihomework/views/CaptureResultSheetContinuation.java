/*
 * Continuation for the sheet's showSheet suspend function, keeping the latest result and a label
 * between resumptions. On resume it stores the result and sets the sign bit of label without
 * touching its lower bits. It then calls showSheet again, passing itself.
 */
package com.quadalio.aihomework.views;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CaptureResultSheetContinuation extends ContinuationImpl {
    public Object result;
    public final CaptureResultBottomSheet sheet;
    public int label;

    public CaptureResultSheetContinuation(CaptureResultBottomSheet sheet, Continuation continuation) {
        super(continuation);
        this.sheet = sheet;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return CaptureResultBottomSheet.showSheet(this.sheet, null, this);
    }
}
