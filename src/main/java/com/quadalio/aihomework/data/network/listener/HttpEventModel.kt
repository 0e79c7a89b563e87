package com.quadalio.aihomework.data.network.listener

/**
 * Mutable holder filled by HttpEventListener; all durations are milliseconds and stay 0 when their
 * event never fires.
 */
data class HttpEventModel(
    var fetch_duration: Long = 0L, // 接口总时间
    var dns_duration: Long = 0L, // DNS时间
    var connect_duration: Long = 0L, // connect时间
    var secure_duration: Long = 0L, // SSL / TLS 协商时间
    var request_duration: Long = 0L, // 请求时间
    var response_duration: Long = 0L, // 响应时间
    var serve_duration: Long = 0L // 首包时间
)
