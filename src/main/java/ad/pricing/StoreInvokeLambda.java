/*
 * Suspend block bound to one NoFloorLoader that reports a failed load with an error built from
 * AdGroup.INSTANCE and then clears the loader's loading field. invoke creates a copy for the given
 * continuation through create and runs it straight away, and the body returns Unit without
 * suspending.
 */
package ad.pricing;

import app.ads.AdGroup;
import app.ads.BusinessAdError;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class StoreInvokeLambda
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final NoFloorLoader owner;

    public StoreInvokeLambda(NoFloorLoader noFloorLoader, Continuation continuation) {
        super(2, continuation);
        this.owner = noFloorLoader;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new StoreInvokeLambda(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((StoreInvokeLambda)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed incoming result before the loader is touched.
        ResultKt.throwOnFailure(object);
        BusinessAdError businessAdError = new BusinessAdError(AdGroup.INSTANCE, null);
        NoFloorLoader noFloorLoader = this.owner;
        noFloorLoader.finishLoad(false, false, (String)null, businessAdError);
        // Assigned as a field directly; unlike the HighPriceLoader variant, there is no pending
        // state to clear.
        noFloorLoader.loading = false;
        return Unit.INSTANCE;
    }
}
