/*
 * Shows the message edit view over the main activity's webAIMask layer, with at most one shown at
 * a time.
 */
package app.chat

import android.app.Activity
import android.widget.FrameLayout
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.views.EditMsgView

class EditMessageDialogTask(
    private val activity: Activity,
    private val content: String,
    private val graphDesc: String,
    private val requestType: Int,
    private val viewModel: BaseChatViewModel,
    private val tag: String,
    private val maxLength: Int,
    private val minLength: Int
) {
    fun run() {
        // The activity must be a MainActivity, or this cast throws.
        val mainActivity = activity as MainActivity
        val contentUpdate =
            ContentUpdateLambda(viewModel, tag, requestType, maxLength, minLength)
        // 编辑框已显示时不再重复添加
        if (EditMsgView.isShowing.value != true) {
            // The shared flag is set before the view is built, so another run skips adding a
            // second view.
            EditMsgView.isShowing.value = true
            val root =
                mainActivity.findViewById<FrameLayout>(com.quadalio.aihomework.R.id.webAIMask)!!
            val editView = EditMsgView(mainActivity, contentUpdate)
            mainActivity.editMsgView = editView
            // Clearing the activity's reference on dismiss lets ChatMenuClickListener open its
            // clear-history dialog again.
            val dismissListener = EditMsgView.OnDismissListener {
                mainActivity.editMsgView = null
            }
            editView.setOnDismissListener(dismissListener)
            mainActivity.editMsgView?.show(root, content, graphDesc, requestType)
        }
    }
}
