/*
 * Coroutine body that reads the install referrer from the shared referrer client and passes it on
 * for reporting, running once without suspending. Any throwable from the read or the report is
 * caught into a Result failure and logged. The coroutine itself therefore always completes with
 * Unit.
 */
package com.quadalio.aihomework.utils;

import com.android.installreferrer.api.ReferrerDetails;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.log.Logger2;
import kotlin.Result;
import kotlin.ResultKt;
import kotlinx.coroutines.internal.ContextScope;

public final class InstallReferrerTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public InstallReferrerTask(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Always builds with arity 2, whatever arity this instance was created with.
        return new InstallReferrerTask(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((InstallReferrerTask) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            Result.Companion companion = Result.Companion;
            // A null referrer is skipped without error and without a report.
            ReferrerDetails installReferrer = InstallReferrerHelper.referrerClient.getInstallReferrer();
            if (installReferrer != null) {
                InstallReferrerHelper.reportInstallReferrer(installReferrer);
            }
            result = Unit.INSTANCE;
        } catch (Throwable throwable) {
            Result.Companion companion2 = Result.Companion;
            // Wrapping the throwable keeps it from escaping the coroutine.
            result = ResultKt.createFailure(throwable);
        }
        // Only a failure leads to a log line; a successful run logs nothing.
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            ContextScope scope = AppCoroutineScopes.scope;
            int retryCount = InstallReferrerHelper.defaultRetryCount;
            Logger2.log("InstallReferrerUtils", "installReferrerLog ->  onInstallReferrerSetupFinished# catching:" + error);
        }
        return Unit.INSTANCE;
    }
}
