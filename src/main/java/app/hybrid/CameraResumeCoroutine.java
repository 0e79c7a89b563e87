/*
 * Coroutine body that resumes the camera view of a SubmitRequirementsFragment and logs how long
 * the call took. invoke makes a copy bound to the new continuation through create and runs it at
 * once. invokeSuspend first rethrows any failure carried in its input, then resumes synchronously
 * and finishes with Unit.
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

public final class CameraResumeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubmitRequirementsFragment fragment;

    public CameraResumeCoroutine(SubmitRequirementsFragment submitRequirementsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = submitRequirementsFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy keeps the same fragment, so every run acts on the fragment captured at
        // construction.
        return new CameraResumeCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return ((CameraResumeCoroutine) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        long startTime = System.currentTimeMillis();
        boolean isShowing = SubmitRequirementsFragment.isShowing;
        this.fragment.getBinding().zybCameraView.resume();
        // The timing covers only the resume() call, measured in wall-clock milliseconds; if resume
        // takes 8 ms, the log reads "cameraOnResume cost=8".
        long cost = System.currentTimeMillis() - startTime;
        Logger2 logger = KeyboardLogUtil.logger;
        LogUtil2.info("SubmitRequirementsFragment", "cameraOnResume cost=" + cost);
        return Unit.INSTANCE;
    }
}
