/*
 * Combines two checkers into one strategy that passes only when both pass.
 */
package camera;

import android.content.Context;

import app.chat.LogUtil2;

public final class PermissionChecker implements PermissionCheckStrategy {

    public static final LogUtil2 primaryChecker = new LogUtil2(17);
    public static final LogUtil2 secondaryChecker = new LogUtil2(18);

    @Override
    public final boolean check(Context context, String... permissions) {

        // Short-circuits: the secondary check runs first, and a false result skips the primary
        // check.
        return secondaryChecker.check(context, permissions) && primaryChecker.check(context, permissions);
    }
}
