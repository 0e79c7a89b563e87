/*
 * Keeps the enabled, retry and callback values that a RequestOptions held at construction. Later
 * changes to the source do not reach it, and the tag is not kept.
 */
package hybrid.live;

public final class RequestOptionsSnapshot {
    public final boolean enabled;
    public final boolean retry;
    public final HomeFragmentHost callback;

    public RequestOptionsSnapshot(RequestOptions options) {
        String tag = options.tag;
        enabled = options.enabled;
        retry = options.retry;
        callback = options.callback;
    }
}
