/*
 * Mutable record of daily ad show counts and last-show details; holds no logic.
 */
package com.quadalio.aihomework.ui.ad

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class FeedAdShowData(
    var day:Int,
    var showNumInDay:Int,
    var lastShowTime:Long,
    var lastShowAdReceiveMsgNum:Int,
    )
