/*
 * Coroutine body that tells the page script to clear its message list. It builds a JSON argument
 * and hands a replaceMessages ScriptCallAction to the view model's emitEvent.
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

import java.util.ArrayList;

import org.json.JSONObject;

public final class ReplaceMessagesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseChatViewModel owner;

    public ReplaceMessagesLambda(BaseChatViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReplaceMessagesLambda(owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReplaceMessagesLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            // The argument carries an empty messages list, an empty scrollToBottom string, and
            // false for both pullMore and loadMore. The script therefore gets an empty list with
            // no paging requested.
            JSONObject json = new JSONObject();
            json.put("messages", new ArrayList());
            json.put("scrollToBottom", "");
            json.put("pullMore", false);
            json.put("loadMore", false);
            Unit unit = Unit.INSTANCE;
            // The action name must match the function the script side expects. The JSON object is
            // passed as its argument.
            ScriptCallAction action = new ScriptCallAction("replaceMessages", json);
            owner.emitEvent(action);
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Any throwable, such as the checked JSONException that put can raise, is sent back up
            // through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked generic cast lets a checked exception leave the method without being declared
     * or wrapped. The caller receives the original throwable unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
