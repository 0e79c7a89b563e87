/*
 * Static helper that sets whether the window's decor fits system windows.
 */
package app.view;

import android.view.Window;

import androidx.annotation.NonNull;

public abstract class WindowDecorCompat {
    public static void setFitsSystemWindows(@NonNull Window unwrap, boolean fitsSystemWindows) {
        unwrap.setDecorFitsSystemWindows(fitsSystemWindows);
    }
}
