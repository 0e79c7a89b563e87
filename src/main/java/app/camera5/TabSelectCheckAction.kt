/*
 * Two unrelated callbacks share one Function2, chosen by kind. Kind 0 decides whether a tab switch
 * on the camera screen may go ahead and returns a Boolean. Any other kind draws a rounded
 * rectangle with a 14 dp corner radius on a canvas and returns Unit.
 */
package app.camera5

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import com.quadalio.aihomework.views.TabCenterSelectView
import density.DensityUtils as ScreenUtil
class TabSelectCheckAction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as View
                p2 as Int
                // true lets the tab switch at once; with pending tasks the switch waits for confirmation
                var canSwitch = false
                val fragment = first as BaseCameraFragment
                // If the tab at p2 already matches searchType, false is returned and nothing else
                // happens; a null list gives -1, so any valid position counts as a change.
                if ((fragment.cameraModeDataList?.indexOfFirst { it.mode == fragment.searchType } ?: -1) != p2) {
                    with(fragment.readingTaskManager) {
                        if (this != null && imageList.size > 0) {
                            // The lambda calls selectTab with the same position and view, so the
                            // switch happens from the dialog's callback while this call returns
                            // false.
                            fragment.checkSummarizationTipsDialog("1", null) { (second as TabCenterSelectView).selectTab(p2, p1) }
                        } else {
                            canSwitch = true
                        }
                    }
                }
                return canSwitch
            }
            else -> {
                // A null canvas draws nothing; the dp radius is converted with the Context held in
                // second.
                with(p1 as Canvas?) {
                    this?.drawRoundRect(
                        first as RectF,
                        ScreenUtil.dpToPx(14f, second as Context).toFloat(),
                        ScreenUtil.dpToPx(14f, second as Context).toFloat(),
                        p2 as Paint
                    )
                }
            }
        }
        return Unit
    }
}
