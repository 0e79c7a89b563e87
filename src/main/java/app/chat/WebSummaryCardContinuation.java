/*
 * Carries WebSummaryViewModel.sendSummaryCardToMainChat across suspensions. The card, message,
 * manager, a view model reference, two int counters named count and index, and the latest resume
 * value stay in fields. Each resume stores the value, sets the sign bit of signState, and
 * re-enters the static method with the outer view model and this frame.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessageManager;
import com.quadalio.aihomework.data.database.Message;
import com.quadalio.aihomework.data.database.MessageContent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class WebSummaryCardContinuation extends ContinuationImpl {
    public MessageContent.WebSummaryCard card;
    public Object result;
    public Message message;
    public MessageManager manager;
    public int count;
    public int index;
    public WebSummaryViewModel owner;

    public final WebSummaryViewModel outer;
    public int signState;

    public WebSummaryCardContinuation(WebSummaryViewModel webSummaryViewModel,
                                      Continuation continuation) {
        super(continuation);
        this.outer = webSummaryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.signState |= Integer.MIN_VALUE;
        return WebSummaryViewModel.sendSummaryCardToMainChat(this.outer, this);
    }
}
