/*
 * Continuation state for MainActivity.resumeFlow. It holds the resume result, a state label and
 * two extra fields, value and page, that stay with the continuation across suspensions; resuming
 * re-enters resumeFlow with this object.
 */
package app.launch2;

import com.quadalio.aihomework.ui.MainActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class MainActivityResumeContinuation extends ContinuationImpl {
    public Object value;
    public String page;
    public Object result;
    public int label;
    public final MainActivity activity;

    public MainActivityResumeContinuation(MainActivity mainActivity, Continuation continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return MainActivity.resumeFlow(this.activity, this);
    }
}
