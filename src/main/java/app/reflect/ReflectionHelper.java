package app.reflect;

import java.lang.reflect.Method;

/** Calls a method by name through reflection. */
public final class ReflectionHelper {

    private ReflectionHelper() {
    }

    /**
     * Calls the public method [name] with the given parameter types on [target] and returns its
     * result. A missing method or a failing call throws an unchecked exception.
     */
    public static Object invokeMethod(Object target, String name, Object[] args, Class[] types) {
        try {
            Method method = target.getClass().getMethod(name, types);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
