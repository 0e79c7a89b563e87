package com.dradenor.camera.util

/** Joins a statistic's key and value pairs with more pairs; an unset slot is sent as an empty value. */
object CameraStatisticUtil {
    @JvmStatic
    fun mergeNLogParam(params: Array<out String?>, vararg extra: String): Array<String> =
        (params.map { it ?: "" } + extra).toTypedArray()
}
