// Smallest version of the common part's CuuidHelper (src/main/java/com/quadalio/aihomework/utils/CuuidHelper.java) for the chat database, until that part builds its own; goes then.
package com.quadalio.aihomework.utils

import app.launch.AppPreferences

/** The device's advertising id, under which a guest's messages and sessions are kept. */
object CuuidHelper {

    @JvmStatic
    fun getAdId(): String = AppPreferences.gaid
}
