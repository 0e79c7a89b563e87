/*
 * Suspension frame for MultiImageSummaryTask.addCardMessages. It carries a summary card, a message
 * manager and a message along with the step label across suspension. On resume it stores the
 * resumed value in lastResult, sets label's sign bit and calls addCardMessages again with itself.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessageManager;
import com.quadalio.aihomework.data.database.Message;
import com.quadalio.aihomework.data.database.MessageContent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class MultiImagesCardSuspend extends ContinuationImpl {
    public Object result;
    public int label;
    public MessageContent.MultiImagesSummaryCard summaryCard;
    public Object lastResult;
    public final MultiImageSummaryTask owner;
    public MessageManager messageManager;
    public Message message;

    public MultiImagesCardSuspend(MultiImageSummaryTask owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.addCardMessages(this);
    }
}
