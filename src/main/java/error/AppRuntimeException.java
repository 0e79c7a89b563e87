/*
 * Unchecked exception that carries only a message, passed straight to RuntimeException.
 */
package error;

public final class AppRuntimeException
extends RuntimeException {
    public AppRuntimeException(String string) {
        super(string);
    }
}
