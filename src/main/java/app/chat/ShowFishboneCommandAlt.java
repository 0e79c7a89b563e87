/*
 * Sends a handleShowFishbone script command with params {"show": 0} through
 * PhotoSummaryChatViewModel.emitEvent. Each run makes a new JSONObject and ScriptCallAction, so
 * runs share nothing. The body never suspends. A failed resume value or a JSONException from put
 * is rethrown unchanged by rethrow.
 */
package app.chat;

import app.command.ScriptCallAction;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import org.json.JSONObject;

public final class ShowFishboneCommandAlt extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhotoSummaryChatViewModel controller;

    public ShowFishboneCommandAlt(PhotoSummaryChatViewModel controller, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object controller, Continuation continuation) {
        // The new instance keeps only the view model. The scope argument passed in is not stored.
        return new ShowFishboneCommandAlt(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowFishboneCommandAlt) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);

            JSONObject params = new JSONObject();
            // The value is fixed at 0 on every run, and no parameter can change it.
            params.put("show", 0);
            Unit unit = Unit.INSTANCE;

            ScriptCallAction command = new ScriptCallAction("handleShowFishbone", params);
            this.controller.emitEvent(command);

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JSONObject.put) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because the cast is unchecked, the throwable escapes as its own type, and the declared
        // RuntimeException is never produced.
        throw (T) thrown;
    }
}
