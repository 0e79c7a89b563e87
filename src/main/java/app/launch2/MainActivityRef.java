/*
 * Holder that carries one MainActivity reference, set at construction.
 */
package app.launch2;

import com.quadalio.aihomework.ui.MainActivity;

public final class MainActivityRef {
    public final MainActivity activity;

    public MainActivityRef(MainActivity activity) {
        this.activity = activity;
    }
}
