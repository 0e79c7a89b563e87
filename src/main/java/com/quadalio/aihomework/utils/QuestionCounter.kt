package com.quadalio.aihomework.utils

import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvInt

/** How many questions got a full answer on this install. */
object QuestionCounter : MMKVOwner {
    var questionCount by mmkvInt(0)
}
