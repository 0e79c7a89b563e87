/*
 * Continuation for StateOperation.execute: on resume it records the value and flags the label,
 * then calls execute again with itself.
 */
package coroutine.state;

import continuations.BaseContinuation;

import kotlin.coroutines.Continuation;

public final class StateMachineContinuation extends BaseContinuation {
    public final StateOperation owner;
    public StateOperation L$0;
    public Object result;
    public int label;

    public StateMachineContinuation(StateOperation owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit marks this call as a resumption; for example, label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
