/*
 * Bundles three behaviours in one Function1, chosen by kind. Kind 0 shows a picture panel
 * binding's root and returns Unit. Kind 1 tests whether a Message is mine, and every other kind
 * negates that test.
 */
package chat

import android.view.View
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.databinding.ViewStubSingleQuestionPictureBinding

class PictureStubAction(val kind: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> { // PICTURE_STUB_BINDER
                val holder = p1 as ViewStubSingleQuestionPictureBinding
                holder.root.visibility = View.VISIBLE
                Unit
            }
            1 -> invoke(p1 as Message) // IS_MINE_FILTER
            else -> !invoke(p1 as Message) // IS_NOT_MINE_FILTER
        }
    }

    fun invoke(message: Message): Boolean {
        // Only isMine == 1 counts as mine, so a value of 0 or any other value passes the negated
        // filter.
        return message.isMine == 1
    }

    companion object {
        val PICTURE_STUB_BINDER = PictureStubAction(0)
        val IS_MINE_FILTER = PictureStubAction(1)
        val IS_NOT_MINE_FILTER = PictureStubAction(2)
    }
}
