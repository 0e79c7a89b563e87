package app.capture;

import android.content.Context;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.util.ResultChecks;

import app.preload.PreloadManager;

import coroutines.SuspendBlock;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import scope.CoroutineScopeHandle;

/**
 * @desc app 协程 启动检测
 */
public final class LaunchCheckCoroutine extends SuspendBlock implements Function2 {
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
        return ((LaunchCheckCoroutine) create((CoroutineScopeHandle) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendSignal = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.checkResult(obj);
        // Without overlay permission nothing is preloaded.
        if (!FloatSearchUtil.isSystemAlertWindowEnabled()) {
            return Unit.INSTANCE;
        }
        // The dialog guide zip is preloaded only when float search is on; the guide image is
        // always preloaded.
        if (FloatSearchUtil.isFloatSearchEnabled()) {
            String captureDialogGuideUrl = FloatSearchUtil.getCaptureDialogGuideUrl();
            PreloadManager.INSTANCE.preloadZip(this.context, captureDialogGuideUrl);
        }
        String captureGuideImageUrl = FloatSearchUtil.getCaptureGuideImageUrl();
        PreloadManager.INSTANCE.preloadImage(this.context, captureGuideImageUrl);
        return Unit.INSTANCE;
    }
}
