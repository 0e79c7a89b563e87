/*
 * Resumable state for BaseChatViewModel.handlePraiseMessage: each resume stores the incoming
 * result, flags the object as resumed and re-enters that function with this continuation.
 */
package app.chat;

import com.quadalio.aihomework.data.database.Message;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONObject;

public final class MessageSaveContinuation extends ContinuationImpl {
    public int count;

    public Integer index;

    public String text;

    public String key;

    public JSONObject json;

    public Message message;

    public final BaseChatViewModel this$0;
    public BaseChatViewModel owner;

    public Object result;
    public int state;

    public MessageSaveContinuation(BaseChatViewModel baseChatViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = baseChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Value or failure the function resumes with, read by the re-entered call.
        this.result = obj;
        // Sign bit set to mark this as a resumption; lower bits keep the saved step.
        this.state |= Integer.MIN_VALUE;
        return BaseChatViewModel.handlePraiseMessage(this.this$0, null, this);
    }
}
