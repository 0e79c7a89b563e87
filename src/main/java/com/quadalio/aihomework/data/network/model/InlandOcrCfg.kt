/*
 * Settings for inland OCR: an enable flag, two hosts and a token, all read-only with defaults,
 * plus a mutable integer link value starting at zero.
 */
package com.quadalio.aihomework.data.network.model

data class InlandOcrCfg(
    val useInlandOcr: Boolean = false,
    val inlandOcrHost: String = "",
    val dedicatedOcrHost: String = "",
    val inlandServiceToken: String = "",
    var inlandOcrLink: Int = 0
)
