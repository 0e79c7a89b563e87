/*
 * A span for the capture settings screen that opens the app settings when its text is tapped and
 * records the "HIS_011" stat event.
 */
package capture

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.capture.FloatSearchUtil
import com.quadalio.aihomework.ui.floatcapture.activity.CaptureSettingFragment
import com.dradenor.nlog.statistics.Statistics

internal class CaptureClickableSpan(
    private val fragment: CaptureSettingFragment
) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (widget is TextView) {
            // A transparent highlight stops the TextView from tinting the tapped text.
            widget.highlightColor =
                fragment.resources.getColor(android.R.color.transparent)
        }
        FloatSearchUtil.openAppSettings()
        Statistics.onNlogStatEvent("HIS_011")
    }

    override fun updateDrawState(ds: TextPaint) {
        // The later assignment wins, so the text ends up underlined; since super is not called,
        // the link color is not applied.
        ds.isUnderlineText = false
        ds.strokeWidth = 1f
        ds.style = Paint.Style.FILL
        ds.isUnderlineText = true
    }
}
