/*
 * Keeps the resumable state for BaseChatViewModel.checkAndRegenerate; invokeSuspend records the
 * result, flags itself as resumed and calls that function again.
 */
package app.chat;

import com.quadalio.aihomework.data.database.Message;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageContinuation extends ContinuationImpl {
    /**
     * View model kept for use when the function resumes.
     */
    public BaseChatViewModel owner;

    public Object result;

    public final BaseChatViewModel this$0;

    public JSONObject json;
    public Message message;
    public int state;

    public MessageContinuation(BaseChatViewModel baseChatViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = baseChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resumed; lower bits keep the step to continue
        // from.
        this.state |= Integer.MIN_VALUE;
        // The resumed body works with JSON; any exception it throws propagates to the caller.
        return BaseChatViewModel.checkAndRegenerate(this.this$0, null, null, this);
    }
}
