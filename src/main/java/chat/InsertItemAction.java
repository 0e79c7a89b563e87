/*
 * A coroutine body that inserts one AdditionalInfoItem into the view model's itemList and returns
 * what insertItem gives back. create stores the received scope in the scope field so that
 * invokeSuspend can lock on it. invoke chains create and invokeSuspend, so each run works on a
 * fresh instance. The insert happens inside a block synchronized on that scope object.
 */
package chat;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.quadalio.aihomework.databinding.MergeObservableList;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class InsertItemAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only create sets this field, from invoke's first argument. An instance built straight from
     * the constructor keeps it null, and locking on null throws NullPointerException.
     */
    public Object scope;
    public final SingleQuestionViewModel viewModel;
    public final AdditionalInfoItem item;

    public InsertItemAction(SingleQuestionViewModel viewModel, AdditionalInfoItem item, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        InsertItemAction action = new InsertItemAction(viewModel, item, continuation);
        action.scope = scope;
        return action;
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        return ((InsertItemAction) create((CoroutineScope) event, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        SingleQuestionViewModel viewModel = this.viewModel;
        AdditionalInfoItem item = this.item;
        MergeObservableList list;
        // The lock is the scope object. Only other code that synchronizes on the same scope is
        // held off during the insert.
        synchronized (scope) {
            list = viewModel.itemList.insertItem(item);
        }
        // The list returned by insertItem becomes the coroutine's result, since this body never
        // suspends.
        return list;
    }
}
