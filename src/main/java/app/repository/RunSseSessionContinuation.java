/*
 * Resume state for the static DbRepository.runSseSession, which receives the owner as its first
 * argument; besides the resumed value and int label it carries two strings and a second repository
 * reference.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link DbRepository#runSseSession}; resuming re-enters that call.
 */
public final class RunSseSessionContinuation extends ContinuationImpl {
    public final DbRepository owner;
    public String key;
    public DbRepository repository;
    public String value;
    public Object result;
    public int label;

    public RunSseSessionContinuation(DbRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit and keeps the low bits, so a label of 1 becomes -2147483647 before
        // runSseSession is re-entered.
        this.label |= Integer.MIN_VALUE;
        return DbRepository.runSseSession(owner, null, this);
    }
}
