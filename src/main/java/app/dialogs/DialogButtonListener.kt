/*
 * Drives both buttons of the stop-writing confirmation dialog through one callable whose action
 * code picks its role. Codes 1 and 3 configure a button binding: code 1 installs an OK listener
 * with code 0, and code 3 a Cancel listener with code 2. Codes 0 and 2 then handle the click. Code
 * 0 pops the back stack of the resumed NavigationActivity, and each click logs its own event with
 * the writing type.
 */
package app.dialogs

import android.content.DialogInterface
import app.analytics.AnalyticsTracker as AnalyticsLogger
import app.launch.ActivityTracker
import com.quadalio.aihomework.R
import com.quadalio.aihomework.arch.NavigationActivity

/**
 * @title 写作中断对话框按钮监听器
 *
 */
class DialogButtonListener(
    @JvmField val writingDialogConfig: WritingDialogConfig,
    @JvmField val action: Int
) : (Any?) -> Unit {

    /**
     * The parameter is cast to match the code, so a parameter of the wrong type throws
     * ClassCastException. Any code other than 0, 1 or 2 is treated as a configure call.
     */
    override fun invoke(param: Any?) {
        when(action) {
            0 -> onButtonClick(param as DialogInterface)
            1 -> configureButton(param as DialogButtonBinding)
            2 -> onButtonClick(param as DialogInterface)
            else -> configureButton(param as DialogButtonBinding)
        }
    }

    fun onButtonClick(dialog: DialogInterface) {
        when(action) {
            0 -> {
                (ActivityTracker.getResumedActivity() as? NavigationActivity)?.getNavController()?.popBackStack()
                AnalyticsLogger.logNlogParams(
                    "HF8_030", // 事件编号
                    "writingType",
                    writingDialogConfig.writingType
                )
            }
            else -> {
                AnalyticsLogger.logNlogParams(
                    "HF8_031", // 事件编号
                    "writingType",
                    writingDialogConfig.writingType
                )
            }
        }
    }

    fun configureButton(holder: DialogButtonBinding) {
        when(action) {
            1 -> {
                holder.setText(R.string.str_ok);
                holder.onClickListener = DialogButtonListener(writingDialogConfig, 0)
            }
            else -> {
                holder.setText(R.string.str_cancel);
                holder.onClickListener = DialogButtonListener(writingDialogConfig, 2)
            }
        }
    }
}
