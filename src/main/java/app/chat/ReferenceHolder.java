package app.chat;

import app.webview.WebViewCallback;
import com.syronix.widget.CacheHybridWebView;

/**
 * WebView callback holding the main chat fragment so later callbacks can reach it.
 */
public final class ReferenceHolder implements WebViewCallback {

    public final MainChatFragment delegate;

    public ReferenceHolder(MainChatFragment mainChatFragment) {
        this.delegate = mainChatFragment;
    }

    /** A web view that lost its page is replaced as after a render crash. */
    @Override
    public void onRecover(CacheHybridWebView view, String currentUrl) {
        new ChatViewRunnable(delegate, 1).run();
    }
}
