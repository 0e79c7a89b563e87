/*
 * Resumable state for BaseChatViewModel.reGenerate; each resume stores the result, sets the
 * resumed flag and calls reGenerate again on the same view model.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TextSaveContinuation extends ContinuationImpl {
    public int count;
    public int index;
    public int step;

    public Object json;

    public String key;
    /**
     * Step counter for the resumed method; its sign bit marks a resumption.
     */
    public int label;

    public final BaseChatViewModel this$0;
    public BaseChatViewModel owner;

    public Object result;
    public String text;

    public TextSaveContinuation(BaseChatViewModel baseChatViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = baseChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The resumed flag is set on label here, not on step.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reGenerate(null, null, this);
    }
}
