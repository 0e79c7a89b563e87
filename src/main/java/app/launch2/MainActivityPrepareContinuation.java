/*
 * Continuation state for MainActivity.prepareFlow. It keeps the resume result and a label, and on
 * resumption calls prepareFlow again with itself, passing null as the middle argument, so the
 * suspended flow continues from its label.
 */
package app.launch2;

import com.quadalio.aihomework.ui.MainActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class MainActivityPrepareContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MainActivity activity;

    public MainActivityPrepareContinuation(MainActivity mainActivity, Continuation continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return MainActivity.prepareFlow(this.activity, null, this);
    }
}
