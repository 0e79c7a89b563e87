/*
 * Holds one network call's address, protocol, DNS and TLS details, byte counts, and per-phase
 * start times (Long) and durations (Int), then renders them as a JSON string.
 */
package com.quadalio.aihomework.data.network.monitor

import app.core.ServiceLocator

/**
 * Every property is a mutable var with a zero or empty default, so an instance can be built with
 * no arguments and filled in field by field.
 */
data class MonitorResult(
    var url: String = "",
    var ip: String = "",
    var port: String = "",
    var isProxy: Int = 0,
    var protocol: String = "",
    var dnsResult: String = "",
    var tlsHandshakeInfo: String = "",
    var requestBodyByteCount: Long = 0,
    var responseBodyByteCount: Long = 0,
    var responseCode: Int = 0,
    var dnsStartTime: Long = 0,
    var dnsCost: Int = 0,
    var tcpStartTime: Long = 0,
    var tcpCost: Int = 0,
    var tlsCost: Int = 0,
    var connectTotalCost: Int = 0,
    var requestHeaderStartTime: Long = 0,
    var requestHeaderCost: Int = 0,
    var requestBodyStartTime: Long = 0,
    var requestBodyCost: Int = 0,
    var requestTotalCost: Int = 0,
    var responseHeadersStartTime: Long = 0,
    var responseHeaderCost: Int = 0,
    var responseBodyStartTime: Long = 0,
    var responseBodyCost: Int = 0,
    var responseTotalCost: Int = 0,
    var callStartTime: Long = 0,
    var callCost: Int = 0,
    var waitServerCost: Int = 0
){
    /**
     * Uses the shared Gson from ServiceLocator; fields never set are written as 0 or an empty
     * string, not omitted.
     */
    fun toJson(): String{
        return ServiceLocator.gson.toJson(this)
    }
}
