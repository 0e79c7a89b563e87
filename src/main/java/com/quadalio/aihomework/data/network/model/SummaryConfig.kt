/*
 * Holds two wait times, each defaulting to 20 when omitted.
 */
package com.quadalio.aihomework.data.network.model

data class SummaryConfig(
    val websiteWaitTime: Int = 20,
    val youtubeWaitTime: Int = 20
)
