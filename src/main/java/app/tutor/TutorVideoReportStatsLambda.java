/*
 * Coroutine body that has the fragment report tutor stats for one index. The index is fixed when
 * the body is built, and the body completes with Unit without suspending.
 */
package app.tutor;

import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TutorVideoReportStatsLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TutorVideoFragmentNew fragment;
    public final int index;

    public TutorVideoReportStatsLambda(TutorVideoFragmentNew fragment, int index, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies keep the same fragment and index, so every run reports the same entry.
        return new TutorVideoReportStatsLambda(this.fragment, this.index, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates the copy for this completion and runs it straight away with Unit.
        return ((TutorVideoReportStatsLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown, and no stats are reported for that run.
        ResultKt.throwOnFailure(result);
        this.fragment.reportTutorStats(this.index);
        return Unit.INSTANCE;
    }
}
