/*
 * Holds the coroutine frame for a PreloadManager load: it keeps the resume result and label, plus
 * request, source and timeout slots, and re-enters PreloadManager.runWithLimit with itself and a
 * null second argument whenever it is resumed.
 */
package app.preload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    public final PreloadManager owner;
    public Object result;
    public int resumeLabel;
    public PreloadTask request;
    public CacheKeyProvider source;
    public long timeout;

    public LoadContinuation(PreloadManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the high bit, the flag the Kotlin coroutine convention uses to mark a frame being
        // resumed, while keeping the low bits of the label.
        this.resumeLabel |= 0x80000000;
        return PreloadManager.runWithLimit(this.owner, null, this);
    }
}
