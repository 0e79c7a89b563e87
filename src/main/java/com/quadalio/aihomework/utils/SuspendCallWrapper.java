/*
 * Continuation for the suspending SimpleJavaBean.fetchAllUserActivity call, holding its resumed
 * result and label. When resumed, it sets the label's sign bit and re-enters that call with
 * itself.
 */
package com.quadalio.aihomework.utils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallWrapper extends ContinuationImpl {
    public final SimpleJavaBean owner;
    public Object result;
    public int label;

    public SuspendCallWrapper(SimpleJavaBean simpleJavaBean, Continuation continuation) {
        super(continuation);
        this.owner = simpleJavaBean;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchAllUserActivity(this);
    }
}
