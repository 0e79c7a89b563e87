package com.quadalio.aihomework.data.network.monitor

/**
 * Rides on a request as its tag: id names one upload, so the monitor reports it once, and
 * useDedicated tells whether it went to the dedicated host.
 */
data class MonitorTag(
    val id: String,
    val useDedicated: Boolean = false,
)
