/*
 * Resume frame for PhotoSummaryChatViewModel.handleSendInputText. It stores each resume value,
 * sets the sign bit of signState, and re-enters the method on the outer view model, passing null
 * and this frame.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class MessageLoadContinuationB extends ContinuationImpl {
    public Object result;

    public final PhotoSummaryChatViewModel outer;
    public int signState;

    public MessageLoadContinuationB(PhotoSummaryChatViewModel photoSummaryChatViewModel,
                                    Continuation continuation) {
        super(continuation);
        this.outer = photoSummaryChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.signState |= Integer.MIN_VALUE;
        return this.outer.handleSendInputText(null, this);
    }
}
