/*
 * Continuation for the sheet's suspending showSheet. On resume it saves the result, sets the sign
 * bit of label to mark a re-entry, and calls showSheet again with null and false arguments and
 * itself as continuation.
 */
package com.quadalio.aihomework.views;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShowSheetContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CaptureResultBottomSheet sheet;

    public ShowSheetContinuation(CaptureResultBottomSheet captureResultBottomSheet, Continuation continuation) {
        super(continuation);
        this.sheet = captureResultBottomSheet;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int i = CaptureResultBottomSheet.STATIC_INIT;
        return this.sheet.showSheet(null, false, null, this);
    }
}
