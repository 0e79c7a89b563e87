/*
 * Carries PhotoSummaryChatViewModel.sendPhotoSummaryCard across suspensions. The card, the
 * message, the message manager, a view model reference and the latest resume value stay in fields.
 * On resume it stores the value, sets the sign bit of signState, and calls the static method again
 * with the outer view model and this frame.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessageManager;
import com.quadalio.aihomework.data.database.Message;
import com.quadalio.aihomework.data.database.MessageContent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SummaryDetailCardContinuation extends ContinuationImpl {
    public MessageContent.SummaryDetailCard card;
    public Object result;
    public Message message;
    public MessageManager manager;
    public PhotoSummaryChatViewModel owner;

    public final PhotoSummaryChatViewModel outer;
    public int signState;

    public SummaryDetailCardContinuation(PhotoSummaryChatViewModel photoSummaryChatViewModel,
                                         Continuation continuation) {
        super(continuation);
        this.outer = photoSummaryChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.signState |= Integer.MIN_VALUE;
        return PhotoSummaryChatViewModel.sendPhotoSummaryCard(this.outer, this);
    }
}
