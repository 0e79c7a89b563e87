/*
 * Resumable state for BaseChatViewModel.sendModelChaseMessage; on resume it keeps the result,
 * flags itself and re-enters that function with this object.
 */
package app.chat;

import com.quadalio.aihomework.data.network.model.ModelScene;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONObject;

public final class ModelSceneContinuation extends ContinuationImpl {
    public BaseChatViewModel owner;

    public Object result;

    /**
     * Scene held for the resumed function.
     */
    public ModelScene scene;
    public final BaseChatViewModel this$0;

    public JSONObject json;
    public int state;

    public ModelSceneContinuation(BaseChatViewModel baseChatViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = baseChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption; lower bits keep the saved step.
        this.state |= Integer.MIN_VALUE;
        return BaseChatViewModel.sendModelChaseMessage(this.this$0, null, null, this);
    }
}
