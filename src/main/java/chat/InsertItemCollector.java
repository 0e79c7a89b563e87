/*
 * A coroutine body that inserts one AdditionalInfoItem into the list returned by the view model's
 * getAdditionalInfoItems and returns the result of that insert. create copies the scope into the
 * scope field, and invokeSuspend then locks on it. invoke runs create and invokeSuspend back to
 * back, so each run uses a new instance holding the same view model and item.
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

public final class InsertItemCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This field is filled only by create. Calling invokeSuspend on an instance from the
     * constructor alone would lock on null and throw NullPointerException.
     */
    public Object scope;
    public final SingleQuestionViewModel viewModel;
    public final AdditionalInfoItem item;

    public InsertItemCollector(SingleQuestionViewModel viewModel, AdditionalInfoItem item, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        InsertItemCollector collector = new InsertItemCollector(viewModel, item, continuation);
        collector.scope = scope;
        return collector;
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        return ((InsertItemCollector) create((CoroutineScope) event, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        SingleQuestionViewModel viewModel = this.viewModel;
        AdditionalInfoItem item = this.item;
        MergeObservableList list;
        // The insert happens while holding the scope's monitor. The list is fetched through the
        // getter on each run rather than kept in a field.
        synchronized (scope) {
            list = viewModel.getAdditionalInfoItems().insertItem(item);
        }
        // Whatever insertItem returns is passed back unchanged as the coroutine's result.
        return list;
    }
}
