/*
 * Collects lists of chat messages for a SingleQuestionViewModel. For each emitted list it stores
 * the total number of images across all add-info messages as the pending count, then signals the
 * view model's UI flow.
 */
package chat;

import com.quadalio.aihomework.data.database.Message;
import com.quadalio.aihomework.data.database.MessageContent;

import java.util.List;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MessageCountCollector implements kotlinx.coroutines.flow.FlowCollector<List<Message>> {
    public final SingleQuestionViewModel owner;

    public MessageCountCollector(SingleQuestionViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object emit(List<Message> messages, Continuation<? super Unit> continuation) {
        // Only AddInfoMessageContent adds to the count; all other content is skipped. For example,
        // messages holding 2 and 3 images give 5. An empty list gives 0.
        int count = 0;
        for (Message message : messages) {
            MessageContent content = message.content;
            if (content instanceof MessageContent.AddInfoMessageContent) {
                count = ((MessageContent.AddInfoMessageContent) content).getImgList().size() + count;
            }
        }
        SingleQuestionViewModel model = this.owner;
        model.setPendingCount(count);
        // Emits true only after the count is stored. If that emit suspends, the suspended marker
        // is passed up to the caller; otherwise Unit is returned.
        Object result = model.getUiFlow().emit(Boolean.TRUE, continuation);
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
    }
}
