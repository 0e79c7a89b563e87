/*
 * Holds two show limits and a switch flag, each defaulting to zero.
 */
package com.quadalio.aihomework.data.network.model

data class AdsInteractionCfg(
    val dayMax: Int = 0,
    val userShowMax: Int = 0,
    val showSwitch: Int = 0
)
