/*
 * Holds three reflected Method references, each of which may be null, in public final fields that
 * the constructor sets once.
 */
package coroutine;

import java.lang.reflect.Method;

public final class CallerMethods {

    public final Method callerMethod;
    public final Method contextMethod;
    public final Method frameMethod;

    public CallerMethods(Method callerMethod, Method contextMethod, Method frameMethod) {
        this.callerMethod = callerMethod;
        this.contextMethod = contextMethod;
        this.frameMethod = frameMethod;
    }

}
