package app.di;

import binding.Converter;

/**
 * Pairs a type with the converter registered for it.
 */
public final class InterceptorEntry {

    public final Class<?> type;

    public final Converter converter;

    public InterceptorEntry(Class<?> type, Converter converter) {
        this.type = type;
        this.converter = converter;
    }
}
