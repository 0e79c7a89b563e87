/*
 * Continuation state for MainActivity.finishFlow. It stores the resume result and a state label,
 * and on resumption re-enters finishFlow with itself, so that method can continue from the label
 * it saved.
 */
package app.launch2;

import com.quadalio.aihomework.ui.MainActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class MainActivityFinishContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MainActivity activity;

    public MainActivityFinishContinuation(MainActivity mainActivity, Continuation continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return MainActivity.finishFlow(this.activity, this);
    }
}
