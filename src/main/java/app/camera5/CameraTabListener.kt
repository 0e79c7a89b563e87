/*
 * Reacts to segment-tab selection on a camera screen, with the behaviour chosen by the mode given
 * at construction. Mode 0 stores positions 0 and 1 as the camera essay mode and logs a statistics
 * event for position 1. Any other mode records the position as a guide flag for search types 202
 * or 203. When position 0 is chosen, it also hides the full-page tip and may show a one-time
 * dialog. It then reapplies the fragment's mode type, view rotation, tips and tab tag. Reselecting
 * a tab does nothing.
 */
package app.camera5

import android.view.View
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.FragmentCameraBinding
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import com.zyb.framework.view.tab.listener.OnSegmentTabSelectListener
import com.dradenor.nlog.statistics.Statistics
import app.core.ServiceLocator
import app.dialogs.FullPageTipsDialog
import app.chat.LogUtil2
import app.launch.AppPreferences

class CameraTabListener(
    private val fragment: BaseCameraFragment,
    private val mode: Int
) : OnSegmentTabSelectListener() {

    override fun onTabSelect(position: Int) {
        when (mode) {
            0 -> {
                if (position < 0) {
                    return
                }
                ServiceLocator.appContext.getText(R.string.shoot)
                ServiceLocator.appContext.getText(R.string.gallery)
                // Only positions 0 and 1 are stored; 2 or more return early and leave
                // cameraEssayMode unchanged.
                if (position >= 2) {
                    return
                }
                AppPreferences.cameraEssayMode = position
                LogUtil2.info("BaseCameraFragment", "essayTode click ,onTabSelect Info.cameraEssayMode ${AppPreferences.cameraEssayMode2}")
                if (position == 1) {
                    Statistics.onNlogStatEvent("HF8_020")
                }
            }

            else -> {
                // The guide flags take only 0 or 1; a negative position skips them but still
                // reaches the refresh calls at the end.
                if (position >= 0) {
                    fragment.getString(R.string.app_multipleQuestion_entrance)
                    fragment.getString(2131952169)
                    if (position < 2) {
                        if (fragment.searchType == 202) {
                            BaseCameraFragment.mathGuideFlag = position
                        } else if (fragment.searchType == 203) {
                            BaseCameraFragment.generalGuideFlag = position
                        }
                    }
                }
                if (position == 0) {
                    // Visibility is read before the tip is hidden, so entrytag reports what the
                    // user saw; for example, a visible tip with searchType 202 logs entrytag 1 and
                    // snapMode 1.
                    val isSelect = (fragment.getBinding() as FragmentCameraBinding).tvFullPageTips.visibility == View.VISIBLE
                    Statistics.onNlogStatEvent(
                        "H8B_013", *arrayOf(
                            "entrytag", if (isSelect) "1" else "0",
                            "snapMode", if (fragment.searchType == 202) "1" else "0"
                        )
                    )
                    (fragment.getBinding() as FragmentCameraBinding).tvFullPageTips.visibility = View.GONE
                    fragment.isShowFullPageTips = -1
                    // The dialog appears only while the flag is 1, and the flag is set to -1
                    // afterwards, so later selections of position 0 neither log H8B_016 nor show
                    // it again.
                    if (fragment.isShowFullPageDialogFlag == 1) {
                        Statistics.onNlogStatEvent("H8B_016", "source", "0")
                        // A detached fragment has a null activity, so no dialog is shown, but the
                        // flag below is still reset.
                        fragment.activity?.let {
                            val dialog = FullPageTipsDialog()
                            dialog.show(it.supportFragmentManager, "")
                        }
                        fragment.isShowFullPageDialogFlag = -1
                    }
                }
                // These refresh calls run for every position in this mode, including negative
                // ones.
                fragment.setModeType(fragment.searchType)
                fragment.rotateViews(fragment.screenRotation)
                fragment.rotateTips(fragment.screenRotation, true, true)
                fragment.setTabTag(if (fragment.launchFlag) "launch" else "tab")
            }
        }


    }

    override fun onTabReselect(position: Int) {}
}
