/*
 * Holds one MultipleImagesChatDirectionArgs value; toString prints it under the field name
 * readingTaskChatDirectionArgs.
 */
package app.chat

import com.quadalio.aihomework.data.common.MultipleImagesChatDirectionArgs

data class ReadingTaskChatFragmentArgs(val readingTaskChatDirectionArgs: MultipleImagesChatDirectionArgs) {
    override fun toString(): String {
        return "ReadingTaskChatFragmentArgs(readingTaskChatDirectionArgs=$readingTaskChatDirectionArgs)"
    }
}
