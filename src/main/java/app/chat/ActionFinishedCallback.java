/*
 * Coroutine body that logs that a named action has finished, then passes the params JSON to the
 * JsCallback when params is not null, then tells callback whether that call was made. create
 * copies the five captured values into a fresh instance for each run. invoke builds that instance
 * and runs its body at once, so one object can be launched more than once.
 */
package app.chat;

import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.baidu.homework.common.ui.widget.JsCallback;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.log.Logger2;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class ActionFinishedCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseChatViewModel owner;
    public final String actionName;
    public final JSONObject params;
    public final JsCallback caller;
    public final Function1 callback;

    public ActionFinishedCallback(JsCallback caller, BaseChatViewModel owner, String actionName,
                           Continuation continuation, Function1 callback, JSONObject params) {
        // Arity 2: the body takes a scope and a continuation, matching the Function2 it
        // implements.
        super(2, continuation);
        this.owner = owner;
        this.actionName = actionName;
        this.params = params;
        this.caller = caller;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ActionFinishedCallback(caller, owner, actionName, continuation, callback, params);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ActionFinishedCallback) create((CoroutineScope) value, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value holds a failure. The body never suspends, so after this it
        // runs straight to the end.
        ResultKt.throwOnFailure(object);
        Logger2 scope = KeyboardLogUtil.scope;
        LogUtil2.info(owner.getLogTag(), "action finished: " + actionName);
        // A null params skips the JS call. With params null, callback gets false; with any
        // JSONObject, caller.call runs first and callback gets true.
        boolean shouldCall = this.params != null;
        if (shouldCall){
            caller.call(params);
        }
        Boolean resultFlag = Boolean.valueOf(shouldCall);
        callback.invoke(resultFlag);
        return Unit.INSTANCE;
    }
}
