/*
 * Holds a native ad switch and placement id, both with defaults.
 */
package com.quadalio.aihomework.data.network.model

data class AdvertiseNative(
    var nativeSwitch: Int = 0,
    var placementId: String = "YOUR_PLACEMENT_ID"
)
