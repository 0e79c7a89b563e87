/*
 * Startup coroutine body that preloads capture guide assets. create builds a fresh instance
 * carrying the same context, and invoke runs it at once with Unit. invokeSuspend never suspends.
 * It does nothing without overlay permission. With it, it always preloads the guide image, and
 * also the dialog guide zip when float search is on.
 */
package app.capture;

import android.content.Context;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import app.preload.PreloadManager;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * @desc app 协程 启动检测
 */
public final class LaunchCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public LaunchCheckCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchCheckCoroutine(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchCheckCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendSignal = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Without overlay permission, neither asset is fetched.
        if (!FloatSearchUtil.INSTANCE.isSystemAlertWindowEnabled()) {
            return Unit.INSTANCE;
        }
        if (FloatSearchUtil.INSTANCE.isFloatSearchEnabled()) {
            String captureDialogGuideUrl = FloatSearchUtil.INSTANCE.getCaptureDialogGuideUrl();
            PreloadManager.INSTANCE.preloadZip(this.context, captureDialogGuideUrl);
        }
        // This preload runs whether or not float search is on.
        String captureGuideImageUrl = FloatSearchUtil.INSTANCE.getCaptureGuideImageUrl();
        PreloadManager.INSTANCE.preloadImage(this.context, captureGuideImageUrl);
        return Unit.INSTANCE;
    }
}
