/*
 * A coroutine body that empties a given text input. invoke calls create to build a fresh copy
 * bound to the same EditText, then runs that copy's invokeSuspend. invokeSuspend rethrows a failed
 * resume result, otherwise clears the text and finishes with Unit without suspending.
 */
package chat;

import android.widget.EditText;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ClearInputAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditText input;

    public ClearInputAction(EditText input, Continuation continuation) {
        super(2, continuation);
        this.input = input;
    }

    @Override
    public final Continuation create(Object event, Continuation continuation) {
        return new ClearInputAction(input, continuation);
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        // The first argument is cast to CoroutineScope, and anything else throws
        // ClassCastException. The original instance is never run directly.
        return ((ClearInputAction) create((CoroutineScope) event, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        input.setText("");
        return Unit.INSTANCE;
    }
}
