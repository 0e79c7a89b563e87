/*
 * Holds feed ad settings as six mutable integers, each defaulting to 0 when not passed.
 */
package com.quadalio.aihomework.data.network.model

data class AdvertiseFeed(
    //信息流开关
    var feedSwitch: Int=0,
    //信息流开始日期
    var startDay: Int=0,
    //信息流次数
    var showTimes: Int=0,
    //信息流时长
    var intervalTime: Int=0,
    //信息流间隔搜索次数
    var intervalCnt: Int=0,
    var showStart: Int=0
)
