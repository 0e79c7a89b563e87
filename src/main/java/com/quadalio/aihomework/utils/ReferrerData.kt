/*
 * A data class wrapping one mutable referrer string.
 */
package com.quadalio.aihomework.utils

data class ReferrerData(
    var referrer: String
)
