/*
 * Calls grantedListener when permissions are granted; every type value (0, 1 or any other) invokes
 * it the same way, and data is never read.
 */
package com.quadalio.aihomework.utils

import com.yanzhenjie.permission.Action

class PermissionGrantedAction(
    val type: Int,
    val grantedListener: (() -> Unit)? = null
) : Action<List<String>> {
    override fun onAction(data: List<String>?) {
        when (type) {
            0 -> {
                grantedListener?.invoke()
            }
            1 -> {
                grantedListener?.invoke()
            }
            else -> {
                grantedListener?.invoke()
            }
        }
    }
}
