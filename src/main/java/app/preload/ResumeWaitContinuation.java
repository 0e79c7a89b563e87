package app.preload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state of PreloadTask.runTask, saved while it waits to resume.
 */
public final class ResumeWaitContinuation extends ContinuationImpl {

    public PreloadTask task;
    public Object result;
    public int resumeLabel;
    public final PreloadTask owner;

    public ResumeWaitContinuation(PreloadTask owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks this frame as resumed; runTask takes up saved progress only from
        // the frame the Kotlin compiler makes for it, so from this one it starts over.
        this.resumeLabel = this.resumeLabel | Integer.MIN_VALUE;
        return this.owner.runTask(this);
    }
}
