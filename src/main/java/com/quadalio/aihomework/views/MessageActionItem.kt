/*
 * Defines the entries of a chat message popup and what each does when tapped. handleClick branches
 * on which action object this is, acting on the menu's message and view model. After any branch it
 * dismisses the menu and clears its popup reference. Selecting text opens a bottom sheet tracked
 * in a file-level field. Sharing first looks up the question that the tapped answer belongs to.
 */
package com.quadalio.aihomework.views

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.core.ServiceLocator
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.databinding.ObservableRvItem
import com.quadalio.aihomework.views.dialog.CopyTextBottomSheetDialogView
import com.dradenor.nlog.statistics.Statistics
import dialogs.DialogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.launch.ActivityTracker
import report.ReportRouter
import toast.ToastUtil

/**
 * Holds the copy-text sheet now on screen, shared by all items, so a new sheet replaces the old
 * one instead of stacking on it.
 */
private var copyTextSheet: Dialog? = null

abstract class MessageActionItem : ObservableRvItem() {

    open fun getViewType(): Int {
        return 0
    }

    open fun getDisplayTextProvider(): DisplayTextProvider {
        return DisplayTextProvider.EMPTY
    }

    fun handleClick(
        view: View,
        widget: ChatMessageMenu
    ) {
        val msg = widget.message
        when (this) {
            SelectTextAction -> {
                Statistics.onNlogStatEvent(
                    "GUB_135",
                    "messageType", "${msg.type}"
                )
                val activity = ActivityTracker.currentActivity()
                if (activity != null) {
                    // The sheet's close callback and its cancel listener both run this empty
                    // block, so closing the sheet does nothing more.
                    val block: () -> Unit = {}
                    copyTextSheet?.dismiss()
                    copyTextSheet = null
                    val dialogUtil = DialogUtil()
                    val height = dialogUtil.defaultHeight
                    val builder = dialogUtil.bottomSheetBuilder(activity, height, height)
                    builder.contentView = CopyTextBottomSheetDialogView(activity, { block() }, msg)
                    builder.noTitle()
                    builder.noCloseButton()
                    builder.cancelOnTouchOutside = false
                    builder.draggable = true
                    val dialog = builder.show()
                    copyTextSheet = dialog
                    dialog?.setOnCancelListener {
                        block()
                    }
                }
            }

            CopyAction -> {
                // Blank copy text skips the clipboard, the toast and the event.
                if (!msg.copyText.isBlank()) {
                    val ctx = ServiceLocator.appContext
                    val content = msg.copyText
                    // A failing clipboard call is swallowed, so the toast still shows.
                    runCatching {
                        ContextCompat.getSystemService(ctx, ClipboardManager::class.java)
                            ?.setPrimaryClip(ClipData.newPlainText(ctx.packageName, content))
                    }
                    ToastUtil.show(
                        R.string.common_copy_completed,
                        Gravity.CENTER,
                        0L
                    )
                    Statistics.onNlogStatEvent(
                        "GUB_061",
                        "click3from", if (msg.isMine == 1) "0" else "1",
                        "chatPageFrom", widget.chatPageFrom
                    )
                }
            }

            BookmarkAction -> {
                widget.chatViewModel.viewModelScope.launch {
                    widget.toggleBookmark()
                }
            }

            ShareAction -> {
                val vm = widget.chatViewModel
                var question: Message? = null
                // Only an answer is shared. For the user's own message, question stays null and
                // nothing happens.
                if (msg.isMine != 1) {
                    val messageList = vm.messageManager.messageList
                    // indexOfLast gives -1 when the message is no longer in the list, which skips
                    // the search.
                    val anchor = messageList.indexOfLast { it.localId == msg.localId }
                    // The question is the nearest own message at or before the answer.
                    if (anchor >= 0) {
                        // Example: in the list [mine, bot, mine, bot] with the answer at index 3,
                        // the loop checks 3, then stops at 2.
                        for (i in anchor downTo 0) {
                            val item = messageList[i]
                            if (item.isMine == 1) {
                                question = item
                                break
                            }
                        }
                    }
                }
                if (question != null) {
                    val questionId = question.svrId
                    val answerId = msg.svrId
                    // The share URL fetch runs on IO and is tied to the view model scope, not to
                    // the menu that is about to close.
                    vm.viewModelScope.launch(Dispatchers.IO) {
                        vm.messageSharePageDialogViewModel.fetchShareUrl(view, answerId, questionId)
                    }
                    Statistics.onNlogStatEvent(
                        "GUB_063",
                        "chatPageFrom", vm.chatPageFrom
                    )
                }
            }

            LikeAction -> {
                // 1 records a like; DislikeAction passes 2.
                widget.updatePraise(1)
            }

            DislikeAction -> {
                widget.updatePraise(2)
            }

            ReportAction -> {
                Statistics.onNlogStatEvent("GUB_097")
                ActivityTracker.topActivity()?.let { activity ->
                    ReportRouter.open(
                        activity,
                        msg.svrId
                    ) {}
                }
            }
        }
        // This runs after every branch, even one that did nothing, so any tap closes the menu.
        widget.dismiss()
        widget.popupRef.clear()
    }

    override val layoutRes: Int get() {
        return 2131493191
    }
}
