/*
 * Wraps a WholePageNewChatFragment as a WebViewCallback by holding a reference to it, and adds no
 * behaviour of its own.
 */
package app.chat;

import webview.WebViewCallback;

public final class WrapperHolder implements WebViewCallback {
    public final WholePageNewChatFragment delegate;

    public WrapperHolder(WholePageNewChatFragment delegate) {
        this.delegate = delegate;
    }
}
