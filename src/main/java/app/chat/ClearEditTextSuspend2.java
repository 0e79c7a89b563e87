/*
 * Works as a coroutine body that sets a captured EditText to empty text. invoke turns its scope
 * and continuation arguments into a fresh instance through create, and invokeSuspend clears the
 * field at once and returns Unit without ever suspending.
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

public final class ClearEditTextSuspend2 extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The EditText this body clears, handed on unchanged to every instance create makes.
     */
    public final EditText $et;

    public ClearEditTextSuspend2(EditText editText, Continuation continuation) {
        super(2, continuation);
        $et = editText;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearEditTextSuspend2($et, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearEditTextSuspend2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before the field is touched.
        ResultKt.throwOnFailure(obj);
        $et.setText("");
        return Unit.INSTANCE;
    }
}
