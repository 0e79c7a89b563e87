/*
 * Fluent contract: set permissions and the outcome actions, then start the request.
 */
package app.permission2;

import com.yanzhenjie.permission.Action;

public interface PermissionRequest {
    PermissionRequest onDenied(Action action);

    PermissionRequest onGranted2(Action action);

    PermissionRequest permissions(String... permissionArr);

    void start();
}
