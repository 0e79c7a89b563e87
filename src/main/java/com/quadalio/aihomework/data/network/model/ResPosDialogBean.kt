/*
 * Pairs an optional placement config with a type, defaulting to -1, and a flag defaulting to true.
 */
package com.quadalio.aihomework.data.network.model

data class ResPosDialogBean(
    val response: ResPosConfigResponse? = null,
    val type: Int = -1,
    val addCountToLocal: Boolean = true
) {

    override fun toString(): String =
        "ResPosDialogBean(response=$response, type=$type, addCountToLocal=$addCountToLocal)"
}
