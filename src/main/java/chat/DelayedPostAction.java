/*
 * A coroutine body that schedules text to be placed in a WritingChatFragment's message input half
 * a second later on the main thread. invoke builds a fresh copy through create with the same
 * fragment and text, then runs it. invokeSuspend posts the work and returns Unit at once, so the
 * coroutine has finished before the text appears.
 */
package chat;

import com.quadalio.aihomework.ui.chat.independent.WritingChatFragment;
import com.quadalio.aihomework.utils.MainThreadUtil;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class DelayedPostAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WritingChatFragment fragment;
    /**
     * The text is put into the input once the delay has passed. Its length also decides where the
     * cursor lands.
     */
    public final String text;

    public DelayedPostAction(WritingChatFragment fragment, String text, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final Continuation create(Object event, Continuation continuation) {
        return new DelayedPostAction(fragment, text, continuation);
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        return ((DelayedPostAction) create((CoroutineScope) event, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so nothing is posted in that case.
        ResultKt.throwOnFailure(result);
        // The delay is 500 milliseconds. The binding is read inside the posted block, so the
        // fragment's views are looked up when the block runs, not when it is posted.
        MainThreadUtil.INSTANCE.postDelayedOnMainThread(500L, () -> {
            // the text goes into the input, which may grow to five lines, with the cursor after it
            fragment.getBinding().photoChatSendInput.sendMessageInput.setText(text);
            fragment.getBinding().photoChatSendInput.sendMessageInput.setMaxLines(5);
            // The cursor goes to index text.length(), just past the last character. For "hello"
            // that is index 5.
            fragment.getBinding().photoChatSendInput.sendMessageInput.setSelection(text.length());
        });
        return Unit.INSTANCE;
    }
}
