package com.quadalio.aihomework.feature_ad

/**
 * Per-day counters for feed ad display, keyed by day index.
 */
data class FeedAdShowData(
    var day:Int,//第几天
    var showNumInDay:Int,//当前天展示数量
    var lastShowTime:Long,//上次展示的时间
    var lastShowAdReceiveMsgNum:Int//上次展示时用户接收消息的数量
)
