/*
 * Holds granted, declined and expired permission lists. The secondary constructor maps one value
 * per result and passes the results themselves as expiredPermissions.
 */
package app.permission

import app.permissionresult.PermissionResult

class PermissionSummary(
    val grantedPermissions: List<String>,
    val declinedPermissions: List<String>,
    val expiredPermissions: List<*>
) {
    constructor(finals: List<PermissionResult>) : this(
        finals.map { it.granted.value() },
        finals.map { it.declined.value() },
        finals
    )
}
