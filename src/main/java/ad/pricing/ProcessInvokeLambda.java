/*
 * Suspend block bound to one HighPriceLoader that reports a failed load and then clears the
 * loader's loading and pending flags. create binds the same owner to a new continuation, and
 * invoke builds that copy and runs it at once with Unit, so the work completes in one step and
 * nothing here suspends.
 */
package ad.pricing;

import app.ads.BusinessAdError;
import app.ads.AdGroupType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class ProcessInvokeLambda
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final HighPriceLoader owner;

    public ProcessInvokeLambda(HighPriceLoader highPriceLoader, Continuation continuation) {
        super(2, continuation);
        this.owner = highPriceLoader;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ProcessInvokeLambda(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ProcessInvokeLambda)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before any loader state changes.
        ResultKt.throwOnFailure(object);
        BusinessAdError businessAdError = new BusinessAdError(AdGroupType.INSTANCE, null);
        HighPriceLoader highPriceLoader = this.owner;
        // Failure is reported first, with an error built from AdGroupType.INSTANCE and a null
        // second argument; only then are both flags cleared.
        highPriceLoader.finishLoad(false, false, (String)null, businessAdError);
        highPriceLoader.updateLoading(false);
        highPriceLoader.updatePending(false);
        return Unit.INSTANCE;
    }
}
