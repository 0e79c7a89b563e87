/*
 * Turns a boolean result into a coroutine launch, with mode choosing both the target type and the
 * scope. Mode 0 treats target as a BaseChatViewModel and launches SendTextSuspendLambda in its
 * view-model scope. Any other mode treats target as a CaptureResultBottomSheet and launches
 * CaptureResultLoadCoroutine in the scope returned by ServiceLocator.getSessionManager(). The
 * payload and flag pass through unchanged, and a false result launches nothing.
 */
package app.chat;

import android.content.Context;

import app.core.ServiceLocator;
import com.quadalio.aihomework.utils.ResultListener;
import com.quadalio.aihomework.views.CaptureResultBottomSheet;
import com.quadalio.aihomework.views.CaptureResultLoadCoroutine;

import org.json.JSONObject;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ShowCaptureCallback implements ResultListener {
    public final int mode;
    public final Object target;
    public final JSONObject payload;
    public final boolean flag;

    /**
     * target must match mode. A mismatched pair only fails, with ClassCastException, when a true
     * result arrives.
     */
    public ShowCaptureCallback(Object target, JSONObject payload, boolean flag, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void onResult(boolean success) {
        int mode = this.mode;
        JSONObject payload = this.payload;
        boolean flag = this.flag;
        Object target = this.target;
        switch (mode) {
            case 0:
                if (success) {
                    // The cast happens only after success is confirmed, so a false result never
                    // checks the target's type.
                    BaseChatViewModel viewModel = (BaseChatViewModel) target;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendTextSuspendLambda(viewModel, payload, flag, null));
                }
                return;
            default:
                if (success) {
                    Context context = ServiceLocator.appContext;
                    // This launch does not use the view-model scope, so it is not cancelled when a
                    // chat view model is cleared.
                    BuildersKt.launch(ServiceLocator.getSessionManager(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CaptureResultLoadCoroutine((CaptureResultBottomSheet) target, payload, flag, null));
                }
                return;
        }
    }
}
