/*
 * Result listener that opens the essay chat page on a true result, passing the stored activity, JS
 * callback and direction args to OpenAmericaWriteChatPage.openChatPage. A false result does
 * nothing.
 */
package app.hybrid;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.quadalio.aihomework.core.hybrid.OpenAmericaWriteChatPage;
import com.quadalio.aihomework.data.common.WriteEssayChatDirectionArgs;
import com.quadalio.aihomework.utils.ResultListener;

public final class OpenChatCallback implements ResultListener {

    public final OpenAmericaWriteChatPage page;

    public final Activity activity;

    public final JsCallback callback;

    public final WriteEssayChatDirectionArgs args;

    public OpenChatCallback(OpenAmericaWriteChatPage openAmericaWriteChatPage, Activity activity, JsCallback callback, WriteEssayChatDirectionArgs writeEssayChatDirectionArgs) {
        this.page = openAmericaWriteChatPage;
        this.activity = activity;
        this.callback = callback;
        this.args = writeEssayChatDirectionArgs;
    }

    @Override
    public final void onResult(boolean z) {
        if (z) {
            // All three values are the ones captured at construction; the only thing taken from
            // the result is the flag.
            OpenAmericaWriteChatPage.openChatPage(this.activity, this.callback, this.args);
        }
    }
}
