/*
 * Runs once as a coroutine body to empty an EditText, then returns Unit without suspending.
 */
package app.chat;

import android.widget.EditText;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearTextLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditText input;

    public ClearTextLambda(EditText input, Continuation continuation) {
        super(2, continuation);
        this.input = input;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Builds a fresh instance bound to the same input for each launch, so no run shares state
        // with another. The value argument is ignored.
        return new ClearTextLambda(input, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Casts both arguments, builds a new instance through create and runs it at once, with
        // Unit as the starting result.
        return ((ClearTextLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was started with a failed result, that failure is rethrown here, before
        // the text is touched.
        ResultKt.throwOnFailure(result);
        input.setText("");
        return Unit.INSTANCE;
    }
}
