package app.dialogs

import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.cancelreason.DismissListener
import com.quadalio.aihomework.R
import com.quadalio.aihomework.arch.BaseActivity
import com.quadalio.aihomework.views.HomeTabHelper
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog
import com.dradenor.nlog.statistics.Statistics
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import app.home.screenshot.WholePageViewModel

/**
 * Dialog content offering to open a URL found in the clipboard text, or to start a summary chat
 * with the whole text otherwise.
 */
class ClipboardDialogContent(
    val clipboardText: String
) : DialogConfig {

    /**
     * Logged when the content object is built, not when the dialog appears, so building it without
     * showing still counts.
     */
    init {
        Statistics.onNlogStatEvent(
            "GUB_040"
        )
    }

    override fun onDialogShown(dialog: QuestionAiBaseDialog) {
        dialog.setTitle(R.string.prompt_text)
        val viewRoot = LayoutInflater.from(dialog.context).inflate(R.layout.dialog_clipboard, null)
        val textView = viewRoot.findViewById<TextView>(R.id.tv_content)
        textView.movementMethod = ScrollingMovementMethod.getInstance()
        textView.text = clipboardText
        dialog.setCustomView(viewRoot)

        dialog.setButton(
            DialogButtonType.POSITIVE
        ) {
            setText(R.string.prompt_open)
            setOnClickListener {
                if (HomeTabHelper.canOpenUrl()) {
                    val matcher =
                        Pattern.compile("(https?|http?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]")
                            .matcher(clipboardText)
                    val url = if (matcher.find()) {
                        matcher.group()
                    } else {
                        ""
                    }
                    // When a URL is found, only the path is updated. The summary chat and the
                    // GUB_041 event are skipped.
                    if (url.isNotEmpty()) {
                        WholePageViewModel.currentPath.setValue(url)
                        return@setOnClickListener
                    }
                }
                (dialog.ownerActivity as? BaseActivity)?.lifecycleScope?.launch { SummaryChatFragment(clipboardText) }
                Statistics.onNlogStatEvent("GUB_041")
            }
        }
        dialog.setButton(
            DialogButtonType.NEGATIVE
        ) {}
        dialog.setOnDismissListener(DismissListener(3))
    }
}
