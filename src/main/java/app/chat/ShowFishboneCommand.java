/*
 * Sends a handleShowFishbone script command with params {"show": 0} through
 * ChatViewModel.emitEvent. Each run builds a fresh JSONObject and ScriptCallAction, so no state
 * carries between runs. The body never suspends. Any throwable, including a failed resume value or
 * a JSONException from put, is rethrown unchanged through rethrow.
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

public final class ShowFishboneCommand extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel presenter;

    public ShowFishboneCommand(ChatViewModel chatSession, Continuation continuation) {
        super(2, continuation);
        this.presenter = chatSession;
    }

    @Override
    public final Continuation create(Object controller, Continuation continuation) {
        // Only the view model carries over, and the scope argument is ignored.
        return new ShowFishboneCommand(this.presenter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((ShowFishboneCommand) create((CoroutineScope) obj, (Continuation) obj1))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);

            JSONObject params = new JSONObject();
            // show is always 0, and this lambda has no way to send any other value.
            params.put("show", 0);
            Unit unit = Unit.INSTANCE;

            ScriptCallAction command = new ScriptCallAction("handleShowFishbone", params);
            this.presenter.emitEvent(command);

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JSONObject.put) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable leave as it is, and the declared
        // RuntimeException is never actually returned.
        throw (T) thrown;
    }
}
