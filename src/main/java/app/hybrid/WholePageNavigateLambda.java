/*
 * Coroutine body that opens the whole-page view for a chat message. It builds direction arguments
 * from the content's origin URL, the content itself and the message's local id, tags the move with
 * the chat page source, and hands the resulting directions to the activity to navigate. It never
 * suspends.
 */
package app.hybrid;

import com.quadalio.aihomework.arch.NavigationActivity;
import com.quadalio.aihomework.data.common.WholePageDirectionArgs;
import com.quadalio.aihomework.data.database.Message;
import com.quadalio.aihomework.data.database.MessageContent;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.navigation.NavDirections;
import nav.Directions;
import source.PageSource;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class WholePageNavigateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavigationActivity activity;
    public final MessageContent.WholePageContent content;
    /**
     * Only its local id is read, to identify the message in the direction arguments.
     */
    public final Message message;

    public WholePageNavigateLambda(NavigationActivity navigationActivity, MessageContent.WholePageContent wholePageContent, Message message, Continuation continuation) {
        super(2, continuation);
        this.activity = navigationActivity;
        this.content = wholePageContent;
        this.message = message;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        // Carries over the activity, content and message, and the scope argument is not used.
        return new WholePageNavigateLambda(this.activity, this.content, this.message, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((WholePageNavigateLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object scope) {
        NavDirections action;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // On a failed resumption this throws, before any navigation is attempted.
        ResultKt.throwOnFailure(scope);
        MessageContent.WholePageContent wholePageContent = this.content;
        // The fixed 1 and the chat source are passed through to the direction arguments
        // unchanged. Navigation runs on the activity captured when the coroutine was built, so
        // that activity must still be able to navigate.
        action = Directions.INSTANCE.wholePage(new WholePageDirectionArgs(wholePageContent.getOriginUrl(), wholePageContent, this.message.localId, 1), PageSource.INSTANCE.chat());
        this.activity.navigate(action);

        return Unit.INSTANCE;
    }
}
