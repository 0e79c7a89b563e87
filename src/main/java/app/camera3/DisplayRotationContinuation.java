/*
 * Coroutine body that reads the display's rotation once and completes without suspending.
 */
package app.camera3;

import android.view.Display;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

// Suspend block that returns the current rotation of the given display.
public final class DisplayRotationContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Display display;

    public DisplayRotationContinuation(Display display, Continuation continuation) {
        super(2, continuation);
        this.display = display;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invoke builds a fresh instance bound to the given continuation through create, then
        // runs its body directly with Unit.
        return ((DisplayRotationContinuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DisplayRotationContinuation(this.display, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result is a failure; otherwise returns the rotation boxed, one
        // of the Surface.ROTATION_* values.
        ResultKt.throwOnFailure(obj);
        return Integer.valueOf(this.display.getRotation());
    }
}
