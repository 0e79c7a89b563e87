/*
 * A coroutine body that resets a single-question chat. It clears the given input, empties the view
 * model's additional-info items while holding the view model's lock, then asks the fragment to
 * refresh its list. invoke builds a fresh copy through create and runs it at once. Nothing in
 * invokeSuspend suspends.
 */
package chat;

import android.widget.EditText;

import com.quadalio.aihomework.ui.chat.independent.SingleQuestionChatFragment;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ResetChatAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditText input;
    public final SingleQuestionChatFragment fragment;

    public ResetChatAction(EditText input, SingleQuestionChatFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.input = input;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object event, Continuation continuation) {
        return new ResetChatAction(input, fragment, continuation);
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        return ((ResetChatAction) create((CoroutineScope) event, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        input.setText("");
        SingleQuestionViewModel viewModel;
        // The view model is fetched from the fragment on each run. The lock is taken on that same
        // object.
        SingleQuestionViewModel model = viewModel = fragment.getViewModel();
        // Clearing while holding the view model's monitor keeps other code that also synchronizes
        // on it from seeing the list half cleared.
        synchronized (viewModel) {
            model.getAdditionalInfoItems().clear();
            Unit unit = Unit.INSTANCE;
        }
        // The refresh runs after the lock is released and after clearing, so the redrawn list
        // shows no additional-info items.
        fragment.refreshList();
        return Unit.INSTANCE;
    }
}
