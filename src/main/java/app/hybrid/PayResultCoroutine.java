/*
 * Coroutine body that reports a payment result to a JsCallback. create copies the status, message,
 * trace id and callback into a new instance and keeps the scope it was given; invoke runs that
 * copy at once. invokeSuspend builds a JSON object from the three values, logs it through
 * ExtKt.payLog, then calls the callback once with it.
 */
package app.hybrid;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.quadalio.aihomework.ui.pay.base.ExtKt;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class PayResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create. If invokeSuspend runs on an instance not made by create, the cast gives
     * null and the hashCode call throws a NullPointerException.
     */
    public Object scope;
    public final int status;
    public final String errorMessage;
    public final String payTraceId;
    public final JsCallback callback;

    public PayResultCoroutine(int status, String errorMessage, String payTraceId, JsCallback callback, Continuation continuation) {
        super(2, continuation);
        this.status = status;
        this.errorMessage = errorMessage;
        this.payTraceId = payTraceId;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        PayResultCoroutine payResultCoroutine = new PayResultCoroutine(this.status, this.errorMessage, this.payTraceId, this.callback, continuation);
        payResultCoroutine.scope = value;
        return payResultCoroutine;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return ((PayResultCoroutine) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The whole body sits in the try because JSONObject.put declares the checked
        // JSONException; the catch rethrows the same throwable unchanged.
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            JSONObject jsonObject = new JSONObject();
            int status = this.status;
            jsonObject.put("status", status);
            String message = this.errorMessage;
            // In org.json, a null errorMessage removes the errstr key instead of storing a null
            // value.
            jsonObject.put("errstr", message);
            jsonObject.put("payTraceId", this.payTraceId);
            JsCallback callback = this.callback;
            int callbackHash = callback.hashCode();
            int scopeHash = coroutineScope.hashCode();
            // The log shows hash codes of the callback and scope instead of their contents; for
            // status 1 and message "ok", it contains "code:1, msg:ok".
            ExtKt.payLog(coroutineScope,
                    new StringBuilder("GooglePayAction onAction# onPayResult# code:").append(status).append(", msg:").append(message)
                    .append(", jsonObject:").append(jsonObject).append(", returnCallback:").append(callbackHash).append(", listener:")
                    .append(scopeHash).toString());
            callback.call(jsonObject);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        // T is erased, so the cast is unchecked and the original throwable propagates as it is.
        throw (T) exception;
    }
}
