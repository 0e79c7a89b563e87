/*
 * Resume point for ChatGuidanceHelper.showSelectGradeGuideMsgIfCan. invokeSuspend stores the
 * result, sets the sign bit of label and calls that method again with this object as its
 * continuation, passing null for both other arguments.
 */
package com.quadalio.aihomework.utils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeySuspendContinuation extends ContinuationImpl {
    public Object result;
    public String key;
    public int label;
    public final ChatGuidanceHelper this$0;

    public KeySuspendContinuation(ChatGuidanceHelper chatGuidanceHelper, Continuation continuation) {
        super(continuation);
        this.this$0 = chatGuidanceHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // OR with the sign bit marks a resumption while keeping the lower bits of label unchanged.
        label |= Integer.MIN_VALUE;
        return this.this$0.showSelectGradeGuideMsgIfCan(null, null, this);
    }
}
