/*
 * Coroutine body that pauses the camera view of a SubmitRequirementsFragment and logs how long the
 * call took. invoke makes a copy bound to the new continuation through create and runs it at once.
 * invokeSuspend first rethrows any failure carried in its input, then pauses synchronously and
 * finishes with Unit.
 */
package app.hybrid;

import com.quadalio.aihomework.core.hybrid.SubmitRequirementsFragment;
import com.quadalio.aihomework.utils.KeyboardLogUtil;

import app.chat.LogUtil2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.log.Logger2;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CameraPauseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubmitRequirementsFragment fragment;

    public CameraPauseCoroutine(SubmitRequirementsFragment submitRequirementsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = submitRequirementsFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy keeps the same fragment, so every run acts on the fragment captured at
        // construction.
        return new CameraPauseCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return ((CameraPauseCoroutine) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        long startTime = System.currentTimeMillis();
        boolean isShowing = SubmitRequirementsFragment.isShowing;
        this.fragment.getBinding().zybCameraView.pause();
        // The timing covers only the pause() call, measured in wall-clock milliseconds; if pause
        // takes 12 ms, the log reads "cameraOnPause cost=12".
        long cost = System.currentTimeMillis() - startTime;
        Logger2 logger = KeyboardLogUtil.logger;
        LogUtil2.info("SubmitRequirementsFragment", "cameraOnPause cost=" + cost);
        return Unit.INSTANCE;
    }
}
