/*
 * Coroutine body that installs AppLaunchProxy for the app and records how long that took. create
 * and invoke build a fresh instance with the same app and run it with Unit. invokeSuspend runs to
 * the end without suspending: it opens a span, installs, closes the span, then hands the elapsed
 * milliseconds to AppLaunchTracker.
 */
package app.launch;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import com.quadalio.aihomework.core.App;
import com.quadalio.aihomework.utils.AppLaunchTracker;
import com.tencent.bugly.launch.AppLaunchProxy;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * @desc 安装AppLaunchProxy并记录耗时
 */
public final class AppLaunchInstallTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final App app;

    public AppLaunchInstallTask(App app, Continuation continuation) {
        super(2, continuation);
        this.app = app;
    }

    @Override
    public final Continuation create(Object coroutine, Continuation continuation) {
        return new AppLaunchInstallTask(this.app, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AppLaunchInstallTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendSignal = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The time taken includes both span calls, e.g. a start at 1000 and an end at 1045 record
        // 45 ms.
        long currentTimeMillis = System.currentTimeMillis();
        AppLaunchProxy.getAppLaunch().spanStart("App-AppLaunchProxy-install", null);
        AppLaunchProxy.getAppLaunch().install(this.app);
        AppLaunchProxy.getAppLaunch().spanEnd("App-AppLaunchProxy-install");
        AppLaunchTracker.INSTANCE.setInstallCost(System.currentTimeMillis() - currentTimeMillis);
        return Unit.INSTANCE;
    }
}
