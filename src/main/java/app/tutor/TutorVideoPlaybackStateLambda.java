/*
 * Coroutine body that sets the tutor state from the fragment's data: 4 while data is still loading
 * or after the SSE stream errored, otherwise 1. It does not suspend and completes with Unit.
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

public final class TutorVideoPlaybackStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TutorVideoFragmentNew fragment;

    public TutorVideoPlaybackStateLambda(TutorVideoFragmentNew fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets its own copy bound to the same fragment.
        return new TutorVideoPlaybackStateLambda(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds the copy for this completion and runs it at once with Unit.
        return ((TutorVideoPlaybackStateLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        TutorVideoFragmentNew fragment = this.fragment;
        // Either condition alone is enough. For example, loading false with an SSE error still
        // gives 4; only both false gives 1.
        if (fragment.getTutorData().getLoadingState().get() || fragment.getTutorData().getSseErrored()) {
            fragment.getTutorData().updateState(4);
        } else {
            fragment.getTutorData().updateState(1);
        }
        return Unit.INSTANCE;
    }
}
