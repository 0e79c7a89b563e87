package app.camera5

import androidx.navigation.NavDirections
import app.navigation.action.SummaryChatActionArgs
import com.quadalio.aihomework.data.common.MultipleImagesChatDirectionArgs
import com.quadalio.aihomework.data.common.SummaryChatPageDirectionArgs

/**
 * The pages the camera hands to a summary chat: the directions to the photo summary, and the
 * pages kept for the reading-task or multiple-page chat until its tab takes them.
 */
class ChatDirectionStore {
    private var args: MultipleImagesChatDirectionArgs? = null
    private var pendingArgs: MultipleImagesChatDirectionArgs? = null

    fun setArgs(args: MultipleImagesChatDirectionArgs) {
        this.args = args
    }

    fun setPendingArgs(args: MultipleImagesChatDirectionArgs) {
        pendingArgs = args
    }

    companion object {
        private val store = ChatDirectionStore()

        @JvmStatic
        fun instance(): ChatDirectionStore = store

        @JvmStatic
        fun wrap(args: SummaryChatPageDirectionArgs): NavDirections = SummaryChatActionArgs(args)
    }
}
