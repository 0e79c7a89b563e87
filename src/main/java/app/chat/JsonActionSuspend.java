/*
 * Suspension frame for MainChatViewModel.handleRenderFinished. It keeps the resumed result, a step
 * label, a JSON object and an owner reference across suspension. Resuming sets label's sign bit
 * and re-enters handleRenderFinished with null and this frame.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public final class JsonActionSuspend extends ContinuationImpl {
    public Object result;
    public int label;
    public JSONObject json;
    public MainChatViewModel owner;
    public final MainChatViewModel sourceOwner;

    public JsonActionSuspend(MainChatViewModel sourceOwner, Continuation continuation) {
        super(continuation);
        this.sourceOwner = sourceOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return sourceOwner.handleRenderFinished(null, this);
    }
}
