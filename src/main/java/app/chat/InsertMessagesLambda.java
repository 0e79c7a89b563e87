/*
 * Puts a batch of messages into a ChatViewModel's message list as a coroutine body. The list only
 * receives them when it has nothing in it yet.
 */
package app.chat;

import java.util.ArrayList;

import chat.ChatViewModel;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class InsertMessagesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel owner;

    public final ArrayList messages;

    public InsertMessagesLambda(ChatViewModel mainChatViewModel, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.messages = arrayList;
        this.owner = mainChatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InsertMessagesLambda(this.owner, this.messages, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy through create, which carries the same owner and messages,
        // and then runs it once with Unit as the start value.
        return ((InsertMessagesLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Both checks must pass: 3 messages into an empty list are all inserted, while an empty
        // batch or a list that already holds 1 message leaves the list unchanged.
        if ((!this.messages.isEmpty()) && this.owner.getMessageList().isEmpty()) {
            this.owner.getMessageList().insertList(this.messages);
        }
        return Unit.INSTANCE;
    }
}
