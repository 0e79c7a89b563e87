/*
 * Resume point for ChatGuidanceHelper.insertSelectGradeGuidance. invokeSuspend records the result,
 * sets the sign bit of label and calls that method again with this object as its continuation,
 * passing false and null for the other arguments.
 */
package com.quadalio.aihomework.utils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagSuspendContinuation extends ContinuationImpl {
    public ChatGuidanceHelper L$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final ChatGuidanceHelper this$0;

    public FlagSuspendContinuation(ChatGuidanceHelper chatGuidanceHelper, Continuation continuation) {
        super(continuation);
        this.this$0 = chatGuidanceHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // OR with the sign bit marks a resumption while leaving the lower bits of label untouched.
        label |= Integer.MIN_VALUE;
        return this.this$0.insertSelectGradeGuidance(false, null, this);
    }
}
