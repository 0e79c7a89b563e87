/*
 * Fills a question dialog with text taken from the clipboard and sets up its buttons. Creating the
 * content logs an event. When the dialog is shown, it gets a title, a scrollable view of the
 * clipboard text, an open button, a negative button and a dismiss listener of type 3. The open
 * button either passes a link found in the text to the home tabs or launches the chat coroutine.
 */
package app.dialogs

import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.cancelreason.DismissListener
import com.quadalio.aihomework.R
import com.quadalio.aihomework.arch.BaseActivity
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.views.HomeTabHelper
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog.ButtonType as DialogButtonType
import com.dradenor.nlog.statistics.Statistics
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClipboardDialogContent(
    @JvmField val clipboardText: String
) : QuestionDialogListener {

    /**
     * Logs once per instance, when it is constructed, before any dialog shows it.
     */
    init {
        Statistics.onNlogStatEvent(
            "GUB_040"
        )
    }

    override fun onDialogShown(dialog: QuestionAiBaseDialog) {
        dialog.setTitle(R.string.prompt_text)
        val viewRoot = LayoutInflater.from(dialog.context).inflate(R.layout.dialog_clipboard, null)
        val textView = viewRoot.findViewById<TextView>(R.id.tv_content)!!
        // Lets long clipboard text scroll inside the text view.
        textView.movementMethod = ScrollingMovementMethod.getInstance()
        textView.text = clipboardText
        dialog.setCustomView(viewRoot)

        dialog.setButton(
            DialogButtonType.POSITIVE
        ) { button -> (button as DialogButtonBinding).run {
            setText(R.string.prompt_open)
            onClickListener = setOnClickListener@{
                // The home types with the reading tab take a link.
                if (HomeTabHelper.isNewTabLayout()) {
                    val matcher =
                        Pattern.compile("(https?|http?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]")
                            .matcher(clipboardText)
                    val url = if (matcher.find()) {
                        matcher.group()
                    } else {
                        ""
                    }
                    // When a URL is found, only the home tabs are told it (the reading tab summarises
                    // it). The summary chat and the GUB_041 event are skipped.
                    if (url.isNotEmpty()) {
                        (dialog.ownerActivity as? NavigationActivity)?.currentFragment()?.childFragmentManager
                            ?.setFragmentResult("ARGUMENT_CLIP_URL", bundleOf("ARGUMENT_CLIP_URL" to url))
                        return@setOnClickListener
                    }
                }
                // Reached when the new tab layout is off or no link was found. The cast lets
                // GoToChatCoroutine, built with this content, run as a launch block. Nothing is
                // launched if the owner is not a BaseActivity, but the event is still logged.
                @Suppress("UNCHECKED_CAST")
                (dialog.ownerActivity as? BaseActivity)?.lifecycleScope
                    ?.launch(block = GoToChatCoroutine(this@ClipboardDialogContent, null) as suspend CoroutineScope.() -> Unit)
                Statistics.onNlogStatEvent("GUB_041")
            }
        } }
        // The negative button is set up with an empty block, so nothing is configured for it here.
        dialog.setButton(
            DialogButtonType.NEGATIVE
        ) {}
        dialog.setOnDismissListener(DismissListener(3))
    }
}
