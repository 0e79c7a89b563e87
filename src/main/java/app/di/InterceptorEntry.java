/*
 * Pairs a class with a Glide Encoder in two public final fields set by the constructor.
 */
package app.di;

import com.bumptech.glide.load.Encoder;

public final class InterceptorEntry {

    public final Class<?> type;

    public final Encoder converter;

    public InterceptorEntry(Class<?> type, Encoder converter) {
        this.type = type;
        this.converter = converter;
    }
}
