/*
 * Holds one explanation notice's error code, step, page, spoken text and clips.
 */
package com.quadalio.aihomework.core.message.messenger

import java.util.ArrayList

data class VideoAnsNotify(
    val errNo: Int, //错误码
    var segment: Int, //讲解第几步
    var page: Int, //讲解第几页
    var text: String, //讲解语音文字
    val audioList: ArrayList<Audio>
)
