/*
 * Creates one shared c_2 instance during class initialization, and rethrows any constructor
 * failure from the static block unchanged.
 */
package app.cachepolicy;

public abstract class AppCompatDelegateHolder {
    public static final androidx.appcompat.app.c_2 delegate;

    static {
        try {
            delegate = new androidx.appcompat.app.c_2();
        } catch (Throwable th) {
            // rethrow never returns; the throw keyword lets the compiler treat the final field as
            // definitely assigned.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
