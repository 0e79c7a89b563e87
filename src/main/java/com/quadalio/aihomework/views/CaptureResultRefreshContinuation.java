/*
 * Continuation for the sheet's refreshResult suspend function, keeping the latest result and a
 * label between resumptions. On resume it stores the result and sets the sign bit of label without
 * touching its lower bits. It then calls refreshResult again, passing itself.
 */
package com.quadalio.aihomework.views;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CaptureResultRefreshContinuation extends ContinuationImpl {
    public Object result;
    public final CaptureResultBottomSheet sheet;
    public int label;

    public CaptureResultRefreshContinuation(CaptureResultBottomSheet sheet, Continuation continuation) {
        super(continuation);
        this.sheet = sheet;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return CaptureResultBottomSheet.refreshResult(this.sheet, null, this);
    }
}
