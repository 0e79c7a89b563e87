/*
 * Holds a volatile released flag; ensureNotReleased throws IllegalStateException once it is true.
 */
package app.request;

public final class ReleasableToken {
    public volatile boolean released;

    public final void ensureNotReleased() {
        if (this.released) {
            throw new IllegalStateException("Already released");
        }
    }
}
