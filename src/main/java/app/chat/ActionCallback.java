/*
 * Turns a yes/no result callback into a coroutine launched in the owning view model's scope.
 * requestCode chooses which coroutine runs, and the stored payload goes to it unchanged. A false
 * result launches nothing.
 */
package app.chat;

import com.quadalio.aihomework.utils.ResultListener;

import org.json.JSONObject;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionCallback implements ResultListener {
    public final int requestCode;
    public final BaseChatViewModel owner;
    public final JSONObject payload;

    public ActionCallback(BaseChatViewModel owner, JSONObject payload, int requestCode) {
        this.requestCode = requestCode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onResult(boolean success) {
        int requestCode = this.requestCode;
        JSONObject payload = this.payload;
        BaseChatViewModel owner = this.owner;
        // Example: requestCode 0 with success true launches SendJsonMessageSuspendLambda.
        // requestCode 3 with success true launches ImageLoadCoroutine. Either code with success
        // false returns without doing anything.
        switch (requestCode) {
            case 0:
                if (success) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendJsonMessageSuspendLambda(owner, payload, null));
                }
                return;
            // Every code other than 0, including negative ones, falls through to the image-load
            // branch.
            default:
                if (success) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageLoadCoroutine(owner, payload, null));
                }
                return;
        }
    }
}
