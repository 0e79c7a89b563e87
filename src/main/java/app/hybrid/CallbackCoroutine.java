/*
 * Coroutine body that answers a JsCallback with an empty JSON object. invoke builds a fresh copy
 * bound to the given continuation through create, then runs invokeSuspend on that copy.
 * invokeSuspend rethrows any failure already carried in its input and otherwise calls back once
 * without suspending.
 */
package app.hybrid;

import com.baidu.homework.common.ui.widget.JsCallback;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class CallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsCallback callback;

    public CallbackCoroutine(JsCallback callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CallbackCoroutine(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return ((CallbackCoroutine) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The callback always gets a new, empty JSONObject and never data taken from the result.
        this.callback.call(new JSONObject());
        return Unit.INSTANCE;
    }
}
