/*
 * A click listener that calls stopReply on the writing fragment. Because both branches of the when
 * make the same call, every action code stops the reply.
 */
package writing.chat

import android.view.View
import com.quadalio.aihomework.ui.chat.writing.WriteEssayChatFragment

class WriteEssayClickListener(val fragment: WriteEssayChatFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.stopReply() // 停止回答
            }
            else -> {
                fragment.stopReply()
            }
        }
    }
}
