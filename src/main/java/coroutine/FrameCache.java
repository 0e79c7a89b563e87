/*
 * Holds a mutable static CallerMethods cache that starts as null. It also holds EMPTY, whose three
 * methods are all null, created together with INSTANCE when the class loads.
 */
package coroutine;

import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;

public final class FrameCache {

    public static CallerMethods frameCache;

    @NotNull
    public static final FrameCache INSTANCE;

    public static final CallerMethods EMPTY;

    static {
        FrameCache instance = new FrameCache();
        INSTANCE = instance;
        EMPTY = new CallerMethods((Method)null, (Method)null, (Method)null);
    }
}
