package ad.cache;

import he.j_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import ye.g0_2;
import ye.i0_2;

/**
 * Launches the pool fetch and, when requested, a banner refresh as sibling coroutines in the same
 * scope.
 */
public final class AdShowCoroutine extends j_2 implements Function2 {
    public Object scope;
    public final boolean $needRefreshBanner;
    public final AdCachePool $subscribeJob;
    public final AdStateCallback $callback;

    public AdShowCoroutine(boolean needRefreshBanner, AdCachePool adCachePool, AdStateCallback adStateCallback, Continuation continuation) {
        super(2, continuation);
        this.$needRefreshBanner = needRefreshBanner;
        this.$subscribeJob = adCachePool;
        this.$callback = adStateCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdCachePool adCachePool = this.$subscribeJob;
        AdStateCallback adStateCallback = this.$callback;
        AdShowCoroutine adShowCoroutine = new AdShowCoroutine(this.$needRefreshBanner, adCachePool, adStateCallback, continuation);
        // The scope is kept so invokeSuspend can launch children in it.
        adShowCoroutine.scope = obj;
        return adShowCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g0_2 coroutineScope = (g0_2) obj;
        return ((AdShowCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ge.a_2 coroutineSingletons = ge.a_2.COROUTINE_SUSPENDED;
        p4.j_2.Q(obj);
        g0_2 coroutineScope = (g0_2) this.scope;
        // The put coroutine is launched before the fetch, but both run concurrently, so their
        // completion order is not fixed.
        if (this.$needRefreshBanner) {
            i0_2.c(coroutineScope, new PoolPutCoroutine(this.$subscribeJob, this.$callback, null));
        }
        i0_2.c(coroutineScope, new PoolFetchCoroutine(this.$subscribeJob, this.$callback, null));
        return Unit.a;
    }
}
