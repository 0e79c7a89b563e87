/*
 * Mutable request flags, a host callback and a tag, which RequestOptionsSnapshot copies.
 */
package hybrid.live;

public final class RequestOptions {
    public boolean enabled;
    public boolean retry;
    public HomeFragmentHost callback;
    public String tag;

}
