/*
 * Hands a captured ScriptCallAction to BaseChatViewModel.emitEvent and finishes. Because the body
 * never suspends, launching it only moves the emit onto whatever scope and dispatcher start it.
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

public final class SendCardLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseChatViewModel controller;
    public final ScriptCallAction command;

    public SendCardLambda(BaseChatViewModel baseChatViewModel, ScriptCallAction scriptCallAction,
                          Continuation continuation) {
        super(2, continuation);
        this.controller = baseChatViewModel;
        this.command = scriptCallAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance with the same view model and command. The scope argument is
        // dropped.
        return new SendCardLambda(this.controller, this.command, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendCardLambda) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before anything is emitted.
        ResultKt.throwOnFailure(obj);
        // The same command object is emitted each time this lambda runs.
        this.controller.emitEvent(this.command);
        return Unit.INSTANCE;
    }
}
