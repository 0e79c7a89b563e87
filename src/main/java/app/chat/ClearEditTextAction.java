/*
 * Coroutine body that empties the given EditText by setting its text to an empty string. create
 * and invoke wrap the same view in a fresh instance for each run, so the action can be launched
 * repeatedly. The scope argument serves only the cast.
 */
package app.chat;

import android.widget.EditText;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ClearEditTextAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditText editText;

    public ClearEditTextAction(EditText editText, Continuation continuation) {
        super(2, continuation);
        this.editText = editText;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearEditTextAction(editText, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearEditTextAction) create((CoroutineScope) obj,
                (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value throws here, so the field is left unchanged in that case.
        ResultKt.throwOnFailure(obj);
        this.editText.setText("");
        return Unit.INSTANCE;
    }
}
