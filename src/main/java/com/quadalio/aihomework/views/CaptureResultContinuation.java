/*
 * Carries the paused state of CaptureResultBottomSheet.loadResult between resumptions: the value
 * it was resumed with, an int label and the sheet, and re-enters loadResult on each resume.
 */
package com.quadalio.aihomework.views;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CaptureResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CaptureResultBottomSheet sheet;

    public CaptureResultContinuation(CaptureResultBottomSheet captureResultBottomSheet, Continuation continuation) {
        super(continuation);
        this.sheet = captureResultBottomSheet;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set on every resume, leaving its lower bits as they were, before
        // loadResult is called again with this continuation.
        this.label |= Integer.MIN_VALUE;
        return CaptureResultBottomSheet.loadResult(this.sheet, null, this);
    }
}
