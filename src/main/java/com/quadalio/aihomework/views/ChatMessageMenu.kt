package com.quadalio.aihomework.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.chat.BaseChatViewModel
import com.quadalio.aihomework.data.database.Message
import java.lang.ref.WeakReference
import android.content.ClipData
import android.content.ClipboardManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.core.ServiceLocator
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.database.MessageContent
import kotlinx.coroutines.launch
import org.json.JSONObject
import toast.ToastUtil

/**
 * The menu a long press on a chat message opens over the chat page: one row for each function the
 * page names for that message; a row runs its action on the message and closes the menu. (The
 * tree's own rows, `MessageActionItem` with its copy-text sheet, share and report, wait for those
 * sheets.)
 */
class ChatMessageMenu private constructor(
    val message: Message,
    val chatViewModel: BaseChatViewModel,
    val chatPageFrom: String,
) {
    var popupRef = WeakReference<PopupWindow>(null)

    fun dismiss() {
        popupRef.get()?.dismiss()
    }

    /**
     * Runs the function [name] on the message: copy its text, like or dislike it (the praise the page
     * keeps), or mark it; others (select, share, report) wait for their sheets.
     */
    fun act(name: String) {
        val localId = message.localId
        when (name) {
            "copy" -> {
                val text = (message.content as? MessageContent.TextMessageContent)?.text.orEmpty()
                if (text.isBlank()) return
                val context = ServiceLocator.appContext
                ContextCompat.getSystemService(context, ClipboardManager::class.java)
                    ?.setPrimaryClip(ClipData.newPlainText(context.packageName, text))
                ToastUtil.show(R.string.common_copy_completed, Gravity.CENTER, 0L)
            }
            "like", "dislike" -> chatViewModel.viewModelScope.launch {
                chatViewModel.handlePraiseMessage(JSONObject().put("localId", localId).put("like", if (name == "like") 1 else 2))
            }
            "mark" -> chatViewModel.viewModelScope.launch {
                chatViewModel.updateBookmark(JSONObject().put("localId", localId).put("markTimestamp", System.currentTimeMillis()))
            }
        }
    }

    companion object {
        private var current: ChatMessageMenu? = null

        /** Opens the menu of the message [localId] at [position] (x, y in pixels of [anchor]'s window). */
        fun show(
            context: Context,
            position: Pair<Double, Double>,
            localId: String,
            anchor: View,
            chatViewModel: BaseChatViewModel,
            chatPageFrom: String,
            functions: List<String>,
        ) {
            dismiss()
            val message = chatViewModel.messageManager.getMessageList().findLast { it.localId == localId } ?: return
            val menu = ChatMessageMenu(message, chatViewModel, chatPageFrom)
            val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            functions.forEach { name ->
                rows.addView(TextView(context).apply {
                    text = name
                    setPadding(32, 16, 32, 16)
                    setOnClickListener {
                        menu.act(name)
                        menu.dismiss()
                    }
                })
            }
            val popup = PopupWindow(rows, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
            menu.popupRef = WeakReference(popup)
            current = menu
            popup.showAtLocation(anchor, Gravity.TOP or Gravity.START, position.first.toInt(), position.second.toInt())
        }

        fun dismiss() {
            current?.dismiss()
            current = null
        }
    }
}
