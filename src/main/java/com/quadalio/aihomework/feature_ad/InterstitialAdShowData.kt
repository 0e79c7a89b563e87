package com.quadalio.aihomework.feature_ad

/**
 * Per-day counters for interstitial ad display, including the gap between shows.
 */
data class InterstitialAdShowData(
    var day:Int,//第几天
    var showNumInDay:Int,//当前天展示数量
    var showInterval:Int,//两次展示的间隔
    var toadyMsgCount:Int,//当天的消息数量
    var hasShow:Boolean//是否展示过广告
)
