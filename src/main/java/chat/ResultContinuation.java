/*
 * A continuation for SceneChatViewModel.loadRecentMessages. When resumed, it keeps the result,
 * sets the high bit of state, and calls loadRecentMessages again with the same view model and
 * itself.
 */
package chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResultContinuation extends ContinuationImpl {
    public SceneChatViewModel sceneViewModel;
    public Object result;
    public int state;
    public final SceneChatViewModel viewModel;

    public ResultContinuation(SceneChatViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in 0x80000000 raises only the top bit and keeps the lower bits of state.
        state |= 0x80000000;
        return SceneChatViewModel.loadRecentMessages(viewModel, this);
    }
}
