package com.dradenor.nlog.utils

import android.os.Build

object CpuAbiUtils {
    /** Whether the phone runs 64-bit code (the AI crop's models need it). */
    @JvmStatic
    fun is64Bit(): Boolean = Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()
}
