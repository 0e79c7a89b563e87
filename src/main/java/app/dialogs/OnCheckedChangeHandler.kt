/*
 * Serves two switches, picked by mode. Mode 0 logs GUC_024 and stores the inverse of the check in
 * showOcrNotRecognizedTips. Any other mode stores the current time in
 * SuperAiDialogManager.lastCheckTimeStamp when checked, logging GUB_214, and stores 0 when
 * unchecked.
 */
package app.dialogs

import android.widget.CompoundButton
import app.launch.AppPreferences
import com.dradenor.nlog.statistics.Statistics

class OnCheckedChangeHandler(private val mode: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                Statistics.onNlogStatEvent("GUC_024")
                AppPreferences.showOcrNotRecognizedTips = !isChecked
            }

            else -> {
                SuperAiDialogManager.lastCheckTimeStamp = if (isChecked) {
                    Statistics.onNlogStatEvent("GUB_214")
                    System.currentTimeMillis()
                } else {
                    0L
                }
            }
        }
    }
}
