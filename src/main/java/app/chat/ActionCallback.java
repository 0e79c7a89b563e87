package app.chat;

import com.quadalio.aihomework.utils.ResultListener;
import ye.i0_2;

import org.json.JSONObject;

/**
 * Result listener that starts a follow-up coroutine on the view model scope only when the result
 * is a success.
 */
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
        // Request code 0 sends the JSON message; every other code takes the image-load path.
        switch (requestCode) {
            case 0:
                if (success) {
                    // On failure nothing is launched and the payload is dropped.
                    i0_2.E(i0_2.y(owner), null, 0, new SendJsonMessageSuspendLambda(owner, payload, null), 3);
                }
                return;
            default:
                if (success) {
                    i0_2.E(i0_2.y(owner), null, 0, new ImageLoadCoroutine(owner, payload, null), 3);
                }
                return;
        }
    }
}
