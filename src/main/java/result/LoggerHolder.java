package result;

import kotlin.Result;

/** kotlin.Result's exceptionOrNull for Java code that holds a result as a plain value (Unit or a failure). */
public final class LoggerHolder {
    private LoggerHolder() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
