/*
 * Resume point for ChatGuidanceHelper.insertFloatCaptureGuidance. invokeSuspend stores the result,
 * sets the sign bit of label and re-enters that method with this object as its continuation,
 * passing null and 0 for the other arguments.
 */
package com.quadalio.aihomework.utils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IndexSuspendContinuation extends ContinuationImpl {
    public int I$0;
    public Object result;
    public int label;
    public final ChatGuidanceHelper this$0;

    public IndexSuspendContinuation(ChatGuidanceHelper chatGuidanceHelper, Continuation continuation) {
        super(continuation);
        this.this$0 = chatGuidanceHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // OR with the sign bit marks a resumption while leaving the lower bits of label as they
        // were.
        label |= Integer.MIN_VALUE;
        return this.this$0.insertFloatCaptureGuidance(null, 0, this);
    }
}
