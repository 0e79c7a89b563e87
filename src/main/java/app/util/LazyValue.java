/*
 * Builds its value on first get through the Factory, then returns the cache.
 */
package app.util;

public final class LazyValue {
    public final Factory creator;
    public volatile Object value;

    public LazyValue(Factory creator) {
        this.creator = creator;

        this.value = null;
    }

    public final Object get() {
        if (value == null) {
            synchronized (LazyValue.this) {
                // Rechecked under the lock so racing threads call create only once; a null result
                // throws and leaves value null, so the next get retries.
                if (value == null) {
                    value = creator.create();
                    if (value == null) {
                        throw new IllegalArgumentException("creator return null!");
                    }
                }
            }
        }

        return value;
    }

}
