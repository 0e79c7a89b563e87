/*
 * Groups a source class, a target class and an Interceptor2 in three public final fields that the
 * constructor sets.
 */
package app.di;

import binding.Interceptor2;

public final class FactoryEntry {

    public final Class<?> sourceClass;

    public final Class<?> targetClass;

    public final Interceptor2 interceptor;

    public FactoryEntry(Class<?> sourceClass, Class<?> targetClass, Interceptor2 interceptor) {
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
        this.interceptor = interceptor;
    }
}
