package callback;

/**
 * Hands one value back to the caller that asked for it.
 */
public interface Callback<T> {
    void callback(T value);
}
