/*
 * A continuation for SceneChatViewModel.parseResponse. On resume, it saves the result, raises the
 * high bit of state, and calls parseResponse again with the same view model, itself, and null as
 * the third argument.
 */
package chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public final class ParseJsonContinuation extends ContinuationImpl {
    public SceneChatViewModel sceneViewModel;
    public JSONObject json;
    public Object result;
    public int state;
    public final SceneChatViewModel viewModel;

    public ParseJsonContinuation(SceneChatViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // Only the top bit is set here; the lower bits of state are kept as parseResponse left
        // them.
        state |= 0x80000000;
        return SceneChatViewModel.parseResponse(viewModel, this, null);
    }
}
