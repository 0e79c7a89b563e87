/*
 * Holds separate message and alert interaction settings; either one may be null.
 */
package com.quadalio.aihomework.data.network.model

data class AdsInteraction(
    val message: AdsInteractionCfg? = null,
    val alert: AdsInteractionCfg? = null
)
