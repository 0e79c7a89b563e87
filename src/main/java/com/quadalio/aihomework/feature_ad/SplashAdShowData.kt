/*
 * Mutable record of splash ad shows: day, daily count and last-show time.
 */
package com.quadalio.aihomework.feature_ad

data class SplashAdShowData(
    var day:Int,//第几天
    var showNumInDay:Int,//当前天展示数量
    var lastShowTime:Long//上次展示的时间
)
