/*
 * Calls the holder's view model onShortcutItemClick with the holder's shortcut when the result is
 * true. A false result does nothing.
 */
package app.chat;

import com.quadalio.aihomework.utils.ResultListener;

public final class ReloadOnTrueCallback implements ResultListener {
    public final WebViewHolder holder;

    public ReloadOnTrueCallback(WebViewHolder webViewHolder) {
        this.holder = webViewHolder;
    }

    @Override
    public final void onResult(boolean z) {
        if (z) {
            this.holder.getViewModel().onShortcutItemClick(this.holder.shortcut);
        }
    }
}
