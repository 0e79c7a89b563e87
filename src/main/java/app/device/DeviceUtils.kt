/*
 * Reads the device brand and model once and flags two specific Huawei model codes.
 */
package app.device

import android.os.Build

object DeviceUtils {
    @JvmField
    val brand: String = Build.BRAND
    @JvmField
    val model: String = Build.MODEL

    @JvmStatic
    val isHuaweiRestricted: Boolean
        get() = "HUAWEI" == brand && ("BLM-00" == model || "MLB-00" == model)
}
