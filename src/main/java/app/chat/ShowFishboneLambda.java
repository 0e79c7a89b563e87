/*
 * Coroutine body that builds a handleShowFishbone ScriptCallAction with show set to 0 and hands it
 * to the WebSummaryViewModel's emitEvent.
 */
package app.chat;

import app.command.ScriptCallAction;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class ShowFishboneLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WebSummaryViewModel owner;

    public ShowFishboneLambda(WebSummaryViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Every launch gets a new instance bound to the same view model.
        return new ShowFishboneLambda(owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowFishboneLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failed starting result is rethrown before the action is built.
            ResultKt.throwOnFailure(result);
            JSONObject json = new JSONObject();
            // show is sent as the integer 0, not a boolean, so the script receives a number.
            json.put("show", 0);
            Unit unit = Unit.INSTANCE;
            ScriptCallAction action = new ScriptCallAction("handleShowFishbone", json);
            owner.emitEvent(action);
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Errors, including the checked JSONException that put may throw, are passed to
            // rethrow, which throws them unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * The generic cast lets a checked throwable escape without a throws clause or a wrapping
     * exception.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
