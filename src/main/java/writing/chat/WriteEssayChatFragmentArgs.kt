/*
 * Wraps the writing direction arguments given to the essay chat fragment.
 */
package writing.chat

import com.quadalio.aihomework.data.common.WriteEssayChatDirectionArgs

data class WriteEssayChatFragmentArgs(
    val writingArgs: WriteEssayChatDirectionArgs
)
