/*
 * Coroutine body that restarts the camera preview held in a fragment's binding. It resets and
 * stops the camera view, then starts it again only when the CAMERA permission is held. Each step
 * writes a status string under the CAMERA_STATUS debug key, so the last value shows how far the
 * restart got.
 */
package app.hybrid;

import com.quadalio.aihomework.core.hybrid.SubmitRequirementsFragment;
import com.syronix.camel.ZybCameraView;
import com.syronix.camel.cameraview.CameraView;
import com.dradenor.permission.PermissionCheck;

import app.camera3.DebugInfo;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CameraStartLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubmitRequirementsFragment fragment;

    public CameraStartLambda(SubmitRequirementsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Builds a fresh instance bound to the new continuation. The launch argument is ignored
        // and only the fragment is carried over.
        return new CameraStartLambda(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CameraStartLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine was resumed with a failure, before any camera work starts.
        ResultKt.throwOnFailure(result);
        boolean boolValue = SubmitRequirementsFragment.cameraEnabled;
        ZybCameraView zybCameraView = this.fragment.getBinding().zybCameraView;
        DebugInfo debugInfo = DebugInfo.INSTANCE;
        // Recorded first, so if reset or stop throws, 501 stays as the last status.
        debugInfo.putString("CAMERA_STATUS", "501");
        CameraView cameraView = zybCameraView.cameraView;
        // Restart the camera; it is only started again when the camera permission is granted.
        cameraView.impl.reset();
        cameraView.stop();
        // The check uses the camera view's own context. Without the permission the camera stays
        // stopped and only 501.2 is recorded.
        if (PermissionCheck.hasPermissions(zybCameraView.getContext(), new String[]{"android.permission.CAMERA"})) {
            debugInfo.putString("CAMERA_STATUS", "501.1");
            cameraView.start();
        } else {
            debugInfo.putString("CAMERA_STATUS", "501.2");
        }
        return Unit.INSTANCE;
    }
}
