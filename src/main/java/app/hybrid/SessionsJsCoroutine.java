/*
 * Coroutine body that sends a JSON array of session messages to a JavaScript callback, wrapped in
 * a new object under the messages key. It runs without suspending, and any throwable, checked ones
 * included, is rethrown as is.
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

import org.json.JSONArray;
import org.json.JSONObject;

public final class SessionsJsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsCallback callback;
    /**
     * Shared by every instance that create makes, so changes made to the array before a run appear
     * in the reply.
     */
    public final JSONArray messages;

    public SessionsJsCoroutine(JsCallback jsCallback, JSONArray jSONArray, Continuation continuation) {
        super(2, continuation);
        this.callback = jsCallback;
        this.messages = jSONArray;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SessionsJsCoroutine(this.callback, this.messages, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SessionsJsCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            JSONObject jSONObject = new JSONObject();
            // For example, an empty array gives the callback {"messages":[]}.
            jSONObject.put("messages", this.messages);
            this.callback.call(jSONObject);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception pass through a method that declares none.
     * The method always throws, and its return type exists only for the throw statement at the
     * call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
