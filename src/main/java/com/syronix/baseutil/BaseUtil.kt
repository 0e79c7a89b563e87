package com.syronix.baseutil

import com.dradenor.adid.Md5Utils

/**
 * Signs request parameters for the app's server. The signature is the MD5 (lower-case hex) of the
 * parameters joined with "&" in the order given, so the server can check it over the same list.
 */
object BaseUtil {

    @Volatile
    private var initialized = false

    @JvmStatic
    fun isInitialized(): Boolean = initialized

    @JvmStatic
    fun initialize() {
        initialized = true
    }

    /** The signature, then "&" and the signed parameters: "sign&k1=v1&k2=v2...". */
    @JvmStatic
    fun getPlutoEncodePath(params: List<String>): String {
        val path = params.joinToString("&")
        return Md5Utils.md5(path) + "&" + path
    }
}
