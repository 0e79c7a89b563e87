/*
 * Singleton Value whose describe and toString give the text null; its static initializer also
 * calls LazyFactory.create in publication mode.
 */
package app.json;

import lazy.LazyFactory;
import lazy.LazyMode;

public final class NullValue extends StringifiedValue {
    public static final NullValue INSTANCE;
    @Override
    public final String describe() {
        return "null";
    }

    static {
        NullValue instance = new NullValue();
        INSTANCE = instance;
        LazyFactory.create(LazyMode.PUBLICATION, GradeCardStats.INSTANCE);
    }
}
