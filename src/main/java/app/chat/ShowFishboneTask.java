/*
 * Same body as ShowFishboneLambda, but owned by a MultiImageSummaryTask. It emits a
 * handleShowFishbone ScriptCallAction whose JSON argument has show set to 0.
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

public final class ShowFishboneTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MultiImageSummaryTask owner;

    public ShowFishboneTask(MultiImageSummaryTask owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A new instance keeps the same task, so each launch emits through that task's emitEvent.
        return new ShowFishboneTask(owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowFishboneTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Throws if started with a failure, before any JSON is built.
            ResultKt.throwOnFailure(result);
            JSONObject json = new JSONObject();
            // The integer 0 is the only field in the argument sent to the script.
            json.put("show", 0);
            Unit unit = Unit.INSTANCE;
            ScriptCallAction action = new ScriptCallAction("handleShowFishbone", json);
            owner.emitEvent(action);
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Any throwable, including a checked JSONException, reaches rethrow and is thrown as
            // is.
            throw rethrow(throwable);
        }
    }

    /**
     * Because of the unchecked cast to T, the checked exception leaves without being declared or
     * wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
