/*
 * Works like QuestionDialogAction. A nonzero type labels a dialog button Retry and installs a type
 * 0 instance as its click handler. Type 0 asks the web page to retry the subscription and sends
 * HAK_013 with retry-click code 1 and the point.
 */
package app.dranetor

import app.chat.StringResultCallback
import app.dialogs.DialogButtonBinding
import app.stats.StatisticsUtil
import com.quadalio.aihomework.databinding.FragmentPlusBinding
import com.quadalio.aihomework.ui.plus.PlusFragment
import com.dradenor.nlog.statistics.Statistics

/**
 * RetryButton按钮的统一处理
 */
class RetryButtonAction(
    private val draneTorFragment: PlusFragment,
    private val point: String,
    private val type: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            // 按钮点击
            0 -> {
                // The cast fails if the fragment binding is not a FragmentPlusBinding.
                val binding = draneTorFragment.getBinding() as FragmentPlusBinding
                // The && guard makes the script do nothing when the page defines no
                // retrySubscribeCallback. A null wbPlus skips the script, but the statistic is
                // still sent.
                binding.wbPlus?.evaluateJavascript(
                    "window.retrySubscribeCallback && window.retrySubscribeCallback()",
                    StringResultCallback(5)
                )
                Statistics.onNlogStatEvent(
                    "HAK_013",
                    *StatisticsUtil.appendRetryClick(1, point).toTypedArray()
                )
            }
            // dialog::setButton()
            else -> {
                (p1 as DialogButtonBinding).apply {
                    setText("Retry")
                    onClickListener = RetryButtonAction(draneTorFragment, point, 0)
                }
            }
        }
    }
}
