package com.dradenor.adid

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The device's ad id: the MD5 of its Android id, read once and kept for the process. A device
 * that reports no Android id has an empty ad id, which is not kept, so the next call reads again.
 */
object ADidHelper {

    @Volatile
    private var adid = ""

    @SuppressLint("HardwareIds")
    fun getADid(context: Context): String {
        if (adid.isNotEmpty()) {
            return adid
        }
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (androidId.isNullOrEmpty()) {
            return ""
        }
        adid = Md5Utils.md5(androidId)
        return adid
    }
}
