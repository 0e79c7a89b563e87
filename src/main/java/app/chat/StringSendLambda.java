/*
 * Receives each emitted String and submits it as chat text. create keeps the string in the new
 * instance, and the body passes it with the fixed code 4 to the fragment's
 * ChatViewModel.submitText. The body never suspends and returns Unit.
 */
package app.chat;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class StringSendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object text;
    public final MainChatFragment presenter;

    public StringSendLambda(MainChatFragment presenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StringSendLambda lambda = new StringSendLambda(this.presenter, continuation);
        lambda.text = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a String fails here with ClassCastException.
        return ((StringSendLambda) create((String) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String text = (String) this.text;
        // The session is looked up on every run rather than captured, so it follows whatever
        // getChatSession returns at that moment.
        ChatViewModel chatViewModel = this.presenter.getChatSession();
        boolean isDyDiscern = ChatViewModel.isDyDiscern;
        chatViewModel.submitText(4, text);
        return Unit.INSTANCE;
    }
}
