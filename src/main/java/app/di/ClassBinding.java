/*
 * Holds a class and a TypeBinder together in two public final fields, set once.
 */
package app.di;

import binding.TypeBinder;

public final class ClassBinding {

    public final Class<?> type;

    public final TypeBinder binding;

    public ClassBinding(Class<?> type, TypeBinder binding) {
        this.type = type;
        this.binding = binding;
    }
}
