/*
 * Coroutine body that answers a JavaScript callback with an empty JSON object, acknowledging a
 * request without returning any data.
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

public final class EmptyResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Page callback that receives the reply, called once each time the body runs.
     */
    public final JsCallback callback;

    public EmptyResultLambda(JsCallback jsCallback, Continuation continuation) {
        super(2, continuation);
        this.callback = jsCallback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EmptyResultLambda(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EmptyResultLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // On a failed resumption this throws, so the callback is never called and the page gets no
        // reply.
        ResultKt.throwOnFailure(result);
        this.callback.call(new JSONObject());
        return Unit.INSTANCE;
    }
}
