/*
 * Coroutine body that wraps a prepared JSON array of messages in a new object under the messages
 * key and passes it to a JavaScript callback. Any throwable, including the checked JSONException
 * that put declares, is rethrown unwrapped.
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

public final class MessageListLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsCallback callback;
    /**
     * Put into the reply as is. create hands the same array to each new instance.
     */
    public final JSONArray messages;

    public MessageListLambda(JsCallback jsCallback, JSONArray jSONArray, Continuation continuation) {
        super(2, continuation);
        this.callback = jsCallback;
        this.messages = jSONArray;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MessageListLambda(this.callback, this.messages, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MessageListLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            JSONObject jSONObject = new JSONObject();
            // For example, an array of two messages gives the callback an object whose messages
            // entry holds those two items.
            jSONObject.put("messages", messages);
            callback.call(jSONObject);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception leave a method that declares none, without
     * wrapping it. The method always throws, and its return type exists only so callers can write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
