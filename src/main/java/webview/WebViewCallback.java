package webview;

/**
 * The scroll listener a nested chat web view holds; the touch helper reads the chat page from it
 * ({@link app.chat.WrapperHolder}).
 */
public interface WebViewCallback {
}
