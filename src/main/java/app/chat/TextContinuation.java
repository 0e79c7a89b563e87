/*
 * Resumable state for BaseChatViewModel.reGenerateAnswer: on resume it stores the result, marks
 * itself as resumed and calls that method again on the same view model.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TextContinuation extends ContinuationImpl {
    public BaseChatViewModel owner;
    /**
     * Text kept for the resumed method.
     */
    public String text;
    public Object result;
    public int state;
    public final BaseChatViewModel this$0;

    public TextContinuation(BaseChatViewModel baseChatViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = baseChatViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption; lower bits keep the step.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.reGenerateAnswer(null, false, null, this);
    }
}
