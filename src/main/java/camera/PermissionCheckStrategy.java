/*
 * Decides whether the given permissions pass a check for a context.
 */
package camera;

import android.content.Context;

public interface PermissionCheckStrategy {

    boolean check(Context context, String... permissions);
}
