/*
 * Coroutine body that, run in a caller's scope, starts the ad pool's work as child coroutines: a
 * put job only when needRefreshBanner is set, then a fetch job every time, each given the same
 * pool and state callback. It returns at once without suspending, so the actual work happens in
 * the launched children, which belong to the caller's scope and are cancelled with it.
 */
package ad.cache;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AdShowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The caller's coroutine scope, set by create and read by invokeSuspend to launch the
     * children.
     */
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

    /**
     * Builds a fresh copy with the same captured flag, pool and callback, and binds it to the
     * given scope.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdCachePool adCachePool = this.$subscribeJob;
        AdStateCallback adStateCallback = this.$callback;
        AdShowCoroutine adShowCoroutine = new AdShowCoroutine(this.$needRefreshBanner, adCachePool, adStateCallback, continuation);
        adShowCoroutine.scope = obj;
        return adShowCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((AdShowCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Both launches use the default start, so put and fetch run concurrently; launching put
        // first does not make fetch wait for it to finish.
        if (this.$needRefreshBanner) {
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PoolPutCoroutine(this.$subscribeJob, this.$callback, null));
        }
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PoolFetchCoroutine(this.$subscribeJob, this.$callback, null));
        return Unit.INSTANCE;
    }
}
