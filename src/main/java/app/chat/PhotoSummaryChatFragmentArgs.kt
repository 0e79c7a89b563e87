/*
 * Wraps the summary chat direction arguments for the photo summary chat screen, with a toString
 * that prints the wrapped value.
 */
package app.chat

import com.quadalio.aihomework.data.common.SummaryChatPageDirectionArgs

internal data class PhotoSummaryChatFragmentArgs(
    val summaryChatPageDirectionArgs: SummaryChatPageDirectionArgs
) {

    override fun toString(): String {
        return "PhotoSummaryChatFragmentArgs(summaryChatPageDirectionArgs=$summaryChatPageDirectionArgs)"
    }
}
