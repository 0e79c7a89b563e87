/*
 * Runnable whose two modes are fixed by the constructor used: mode 0 toggles the soft keyboard
 * using the activity as a Context, and mode 1 resumes a coroutine continuation on the given
 * dispatcher without redispatching, passing Unit.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DelayedAction implements Runnable {
    public final int mode;
    /**
     * Holds a SwitchableAdapter in mode 0 and a continuation in mode 1.
     */
    public final Object receiver;
    public final Object payload;

    public DelayedAction(SwitchableAdapter adapter, Activity activity) {
        this.mode = 0;
        this.receiver = adapter;
        this.payload = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object payload = this.payload;
        switch (mode) {
            case 0:
                ((InputMethodManager) ((Context) payload).getSystemService("input_method")).toggleSoftInput(2, 0);
                return;
            default:
                ((CancellableContinuation) this.receiver).resumeUndispatched((CoroutineDispatcher) payload, Unit.INSTANCE);
                return;
        }
    }

    public DelayedAction(CoroutineDispatcher value, CancellableContinuationImpl continuation) {
        this.mode = 1;
        this.payload = value;
        this.receiver = continuation;
    }
}
