/*
 * Initialises the DpSdk when the shared DpSdkState.initialized flag shows it has not been done
 * yet, and records the outcome in that flag. create always builds a new instance with arity 2,
 * invoke runs invokeSuspend at once, and the body completes in one step.
 */
package app.launch2;

import com.dprotect.DpSdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import security.DpSdkState;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DpSdkInitTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public DpSdkInitTask(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DpSdkInitTask(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DpSdkInitTask) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            if (!DpSdkState.initialized) {
                try {
                    // Any Throwable from init, errors included, is caught and printed, and the
                    // flag is set back to false, so a later run of this task tries init again.
                    DpSdk.init();
                    DpSdkState.initialized = true;
                } catch (Throwable th) {
                    th.printStackTrace();
                    DpSdkState.initialized = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
