package camera;

import android.content.Context;

/**
 * Returns whether every given permission is available for this context.
 */
public interface PermissionCheck2 {

    boolean check(Context context, String... permissions);
}
