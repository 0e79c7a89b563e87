/*
 * Below API 28, and when android.view.ViewRootImplInjector is absent, replaces a view's private
 * context with a ViewContextWrapper. The application context that wrapper returns then answers the
 * window service with a SafeWindowManager. DialogManager applies this to toast views.
 */
package app.dialog;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

public abstract class ViewContextPatch {

    public static final boolean needsContextPatch;
    static {
        boolean needsPatch;
        try {
            // Probed once at class load; if the class is present, the patch is disabled.
            Class.forName("android.view.ViewRootImplInjector");
            needsPatch = false;
        } catch (ClassNotFoundException unused) {
            needsPatch = true;
        }
        needsContextPatch = needsPatch;
    }

    public static void patchViewContext(View view) {
        ViewContextWrapper viewContextWrapper = new ViewContextWrapper(view.getContext());
        if (Build.VERSION.SDK_INT < 28 && needsContextPatch) {
            try {
                // If the field cannot be set, the view keeps its original context.
                Field declaredField = View.class.getDeclaredField("mContext");
                declaredField.setAccessible(true);
                declaredField.set(view, viewContextWrapper);
            } catch (Throwable unused) {
            }
        }
    }
}
