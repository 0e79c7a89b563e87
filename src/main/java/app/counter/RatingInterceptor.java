/*
 * Limit with a fixed capacity; the constructor always sets the inherited flag to true.
 */
package app.counter;

import app.limit.AbstractLimit;

public final class RatingInterceptor extends AbstractLimit {
    public final int capacity;

    public RatingInterceptor(int capacity) {
        this.capacity = capacity;
        flag = true;
    }
}
