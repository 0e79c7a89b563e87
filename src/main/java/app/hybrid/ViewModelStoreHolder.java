package app.hybrid;

/**
 * Holds one shared store, created when the class loads and shared by every user.
 */
public abstract class ViewModelStoreHolder {
    public static final androidx.lifecycle.h0_2 store = new androidx.lifecycle.h0_2();
}
