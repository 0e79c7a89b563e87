/*
 * Coroutine body that moves the fragment's tutor data to a new state chosen from its current
 * status. It then completes with Unit without suspending.
 */
package app.tutor;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TutorFragmentStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BaseTutorFragment owner;

    public TutorFragmentStateLambda(BaseTutorFragment baseTutorFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = baseTutorFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Gives each run its own copy bound to the same fragment.
        return new TutorFragmentStateLambda(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Makes the copy for the given completion and runs it with Unit as input.
        return ((TutorFragmentStateLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        BaseTutorFragment owner = this.owner;
        // Status 1 leads to state 4. Any other status, including 4 itself, leads to 5. The status
        // is read before updateState runs.
        owner.getTutorData().updateState(owner.getTutorData().getStatus() == 1 ? 4 : 5);
        return Unit.INSTANCE;
    }
}
