package app.chat;

import app.webview.WebViewCallback;

/**
 * WebView callback holding the main chat fragment so later callbacks can reach it.
 */
public final class ReferenceHolder implements WebViewCallback {

    public final MainChatFragment delegate;

    public ReferenceHolder(MainChatFragment mainChatFragment) {
        this.delegate = mainChatFragment;
    }
}
