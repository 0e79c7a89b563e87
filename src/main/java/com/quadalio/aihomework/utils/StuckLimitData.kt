/*
 * Serializable counter pairing a day value with its count.
 */
package com.quadalio.aihomework.utils

import java.io.Serializable

data class StuckLimitData(var day: Int = 0, var countAtDay: Int = 0):Serializable
