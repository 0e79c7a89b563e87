/*
 * String labels for phone, tablet and desktop device kinds, plus an others value.
 */
package com.dradenor.doraemon.common.constant

class DeviceType {
    companion object {
        const val iphone = "iphone"
        const val ipad = "ipad"
        const val android = "android"
        const val windows = "windows"
        const val mac = "mac"
        const val others = "others"
    }
}
