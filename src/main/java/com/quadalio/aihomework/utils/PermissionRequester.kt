/*
 * Wraps PermissionCheck for Android runtime permissions. Each method returns early on a null
 * activity or an empty permission list. It calls the granted action at once when the permissions
 * are already held, and otherwise passes granted and denied actions to checkPermission.
 */
package com.quadalio.aihomework.utils

import android.Manifest
import android.app.Activity
import com.quadalio.aihomework.R
import com.dradenor.permission.PermissionCheck
import app.core.ServiceLocator

typealias PermissionAction = () -> Unit

object PermissionRequester {

    /**
     * Used as the granted action's code in requestPermissions; the vararg method uses 1 and 2
     * instead.
     */
    const val permissionRequestCode = 0

    /**
     * Built when the object is first used, from appContext strings, so ServiceLocator.appContext
     * must be ready by then.
     */
    private val storagePermissionList = mapOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE to ServiceLocator.appContext.getString(R.string.permission_storage),
        Manifest.permission.READ_EXTERNAL_STORAGE to ServiceLocator.appContext.getString(R.string.permission_storage),
        Manifest.permission.CAMERA to ServiceLocator.appContext.getString(R.string.permission_camera),
    )


    fun requestPermissions(
        context: Activity?, grantedListener: PermissionAction,
        deniedListener: PermissionAction?,
        permissions: Array<String>
    ) {
        if (context == null || permissions.isEmpty()) {
            return
        }
        // When the permissions are already held, grantedListener runs synchronously and no request
        // is made.
        if (PermissionCheck.hasPermissions(context, permissions)) {
            grantedListener()
        } else {
            // The denied action always carries the storage request text, whatever permissions are
            // asked.
            PermissionCheck.checkPermission(
                context,
                PermissionGrantedAction(
                    permissionRequestCode,
                    grantedListener
                ),
                PermissionDeniedAction(
                    context, R.string.permission_request_storage, permissions,
                    deniedListener
                ), *permissions
            )
        }
    }

    /**
     * Same flow as requestPermissions, but it takes varargs, and the denied path is a
     * PermissionGrantedAction with code 2 wrapping deniedListener.
     */
    fun requestPermissionsWithCallbacks(
        context: Activity?, grantedListener: PermissionAction,
        deniedListener: PermissionAction?,
        vararg permissions: String
    ) {
        if (context == null || permissions.isEmpty()) {
            return
        }
        if (PermissionCheck.hasPermissions(context, permissions)) {
            grantedListener()
        } else {
            PermissionCheck.checkPermission(
                context,
                PermissionGrantedAction(
                    1,
                    grantedListener
                ),
                PermissionGrantedAction(
                    2,
                    deniedListener
                ), *permissions
            )
        }
    }
}
