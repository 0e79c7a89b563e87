/*
 * Kotlin coroutine body, written as a SuspendLambda, that runs once an action has finished. It
 * logs the action name, passes the JSON result to the JS callback when there is one, and always
 * tells resultCallback whether a result existed. invoke builds a fresh instance through create
 * with the new continuation and runs invokeSuspend at once, which returns without suspending.
 */
package app.mark;

import com.quadalio.aihomework.utils.KeyboardLogUtil;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import com.baidu.homework.common.ui.widget.JsCallback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class MarkActionFinished extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String actionName;
    public final JSONObject data;
    public final JsCallback onSuccess;
    public final Function1 onResult;

    public MarkActionFinished(String str, JSONObject object, JsCallback callback, Function1 resultCallback, Continuation continuation) {
        super(2, continuation);
        actionName = str;
        data = object;
        onSuccess = callback;
        onResult = resultCallback;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((MarkActionFinished) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MarkActionFinished(actionName, data, onSuccess, onResult, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows when the coroutine was resumed with a failure, so neither
        // callback runs in that case.
        ResultKt.throwOnFailure(obj);
        KeyboardLogUtil.log("MarkViewModel", "action finished: " + actionName);
        JSONObject data = this.data;
        boolean success = data != null;
        if (success) {
            // onSuccess is reached only with non-null data, while onResult receives the flag in
            // both cases, boxed as a Boolean.
            onSuccess.call(data);
        }
        onResult.invoke(Boolean.valueOf(success));
        return Unit.INSTANCE;
    }
}
