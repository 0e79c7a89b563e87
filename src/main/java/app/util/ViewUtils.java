package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/** Finds the activity behind a view and the root view of an activity. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** The activity that the view's context wraps, or null when it sits in none. */
    public static Activity getActivity(View view) {
        if (view == null) return null;
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The decor view of the activity's window, or null without an activity or window. */
    public static View getRootView(Activity activity) {
        if (activity == null || activity.getWindow() == null) return null;
        return activity.getWindow().getDecorView();
    }
}
