/*
 * Shows a non-cancelable faster-answer guide dialog whose start, free and close views share one
 * click handler. Each accepted click first dismisses the dialog. It then launches its work on the
 * app-wide coroutine scope, so that work does not depend on this fragment's lifecycle. Finally it
 * reports which button was used. show logs the display event and removes this fragment from the
 * manager before showing it.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.base.BaseBottomDialog
import app.core.ServiceLocator
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.utils.CommonUtils
import com.quadalio.aihomework.utils.FasterAnswerLimitUtils
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.launch

class FasterAnswerDialog() : BaseBottomDialog(), MMKVOwner, View.OnClickListener {
    override fun isDialogCancelable(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fasterguide_dialog
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.faster_close_img)!!.setOnClickListener(this)
        view.findViewById<TextView>(R.id.text_start)!!.setOnClickListener(this)
        view.findViewById<TextView>(R.id.text_free)!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // 防止快速重复点击
        if (CommonUtils.isClickTooFast()) return
        dismiss()
        // Reported labels are "1" for start, "2" for free, and "0" for the close icon or any other
        // view.
        val labelName = when {
            v?.id == R.id.text_start -> {
                // 1: the guide's listener (FasterAnswerSwitchCoroutine) opens the faster answer's subscribe page.
                ServiceLocator.appScope.launch {
                    FasterAnswerLimitUtils.limitEvents.emit(1)
                }
                "1"
            }
            v?.id == R.id.text_free -> {
                // The limit fetch runs on appScope because this dialog has already been dismissed
                // by this point.
                ServiceLocator.appScope.launch { fetchFasterAnswerLimit() }
                "2"
            }
            v?.id == R.id.faster_close_img -> {
                // Emits 2 on the shared limitEvents flow, where the start button emits 1.
                ServiceLocator.appScope.launch { sendCount() }
                "0"
            }
            else -> "0"
        }
        // nlog
        Statistics.onNlogStatEvent(
            "GUB_189", // 事件编号
            "buttonNameFasterAnswer", labelName,
        )
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            Statistics.onNlogStatEvent(
                "GUB_188", // 事件编号
            )
            val ft = manager.beginTransaction()
            // Removing this fragment first lets show be called on an instance that is already
            // added. An exception from the transaction or from show is caught and ignored.
            ft.remove(this)
            ft.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }
}
