// Smallest version of src/main/java/com/quadalio/aihomework/utils/ChatGuidanceHelper.kt (the chat guidance counts) for the launch flow, until its part builds it; goes then.
package com.quadalio.aihomework.utils

import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvInt

/** The reply counts that an upgrade resets. */
object ChatGuidanceHelper : MMKVOwner {
    var singleQuestionReplyCount by mmkvInt(0)
    var chatReplyCount by mmkvInt(0)
}
