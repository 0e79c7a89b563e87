/*
 * Coroutine body that reports a purchase-restore status to a web page. It puts the integer status
 * into a JSON object under status, writes a pay log line with the callback's and listener's hash
 * codes, then calls the JavaScript callback with that object. The value stored in create serves as
 * the coroutine scope for both the log call and the listener hash.
 */
package app.hybrid;

import com.quadalio.aihomework.ui.pay.base.ExtKt;

import com.baidu.homework.common.ui.widget.JsCallback;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class RestorePayResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsCallback callback;
    /**
     * Launch argument captured in create and cast back to CoroutineScope in invokeSuspend. It must
     * be non-null, since its hashCode is logged.
     */
    public Object value;
    public final int status;

    public RestorePayResultLambda(int i, JsCallback jsCallback, Continuation continuation) {
        super(2, continuation);
        this.status = i;
        this.callback = jsCallback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RestorePayResultLambda restorePayResultLambda = new RestorePayResultLambda(this.status, this.callback, continuation);
        restorePayResultLambda.value = value;
        return restorePayResultLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RestorePayResultLambda) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object scope) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(scope);
            CoroutineScope coroutineScope = (CoroutineScope) this.value;
            JSONObject jsonObject = new JSONObject();
            // For example, status 1 gives {"status":1}, which is both logged and sent.
            jsonObject.put("status", this.status);
            ExtKt.payLog(coroutineScope, "RestoreAction onAction# onPayResult# status:" + this.status + ", jsonObject:" + jsonObject + ", returnCallback:" + this.callback.hashCode() + ", listener:" + coroutineScope.hashCode());
            JsCallback jsCallback = this.callback;
            // Called after the log line, so if logging throws, the page gets no reply.
            jsCallback.call(jsonObject);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
