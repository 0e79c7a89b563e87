/*
 * Runs the search screen's click action, chosen by the kind given at construction: focus is
 * dropped, the current page's chat reply is stopped or its summary started, the search is left, or
 * the guide animation is cleared.
 */
package ixmerio

import android.view.View
import app.launch.AppPreferences
import app.navigation.action.HomeActionArgs
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment
import com.dradenor.nlog.statistics.Statistics

class ActionClickListener(val fragment: WholePageNewSearchFragment, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.resetFocus()
            }

            1 -> {
                fragment.resetFocus()
                fragment.getChatFragment(fragment.viewModel.showData.pagerIndex)?.stopReply()
            }

            2 -> {
                // A search still going is dropped first; otherwise a screen opened from home goes
                // back by the home setting.
                if (fragment.viewModel.isPending) {
                    fragment.viewModel.stop()
                } else if (fragment.fromHome) {
                    val initConfig = AppPreferences.getInitConfig()
                    // With no stored config, or home type 0, the camera opens with this screen's
                    // camera source; any other type shows the home screen's first tab.
                    if (initConfig == null || initConfig.homepageType == 0) {
                        fragment.navigate(HomeActionArgs(HomeDirectionArgs.GoToCamera(source = fragment.cameraSource)))
                    } else {
                        fragment.viewModel.showDefaultTab()
                    }
                } else {
                    fragment.viewModel.stop()
                }

                Statistics.onNlogStatEvent(
                    "H8B_006"
                )
                // process is 0 while the page has no OCR id yet, else 1.
                Statistics.onNlogStatEvent(
                    "H8B_019",
                    "process", if (fragment.viewModel.showData.pageOcrId.isNullOrEmpty()) "0" else "1"
                )

                // Only entry kind 2 logs this extra event.
                if (fragment.entryType == 2) {
                    Statistics.onNlogStatEvent(
                        "GUC_063"
                    )
                }
            }

            3 -> {
                val scope = fragment.getChatFragment(fragment.viewModel.showData.pagerIndex)
                scope?.viewModel?.startSummarizing()
            }

            else -> {
                fragment.binding.flPicSearchSuccess.guideLottieView.clearAnimation()
                fragment.binding.flPicSearchSuccess.guideLottieView.visibility
            }
        }
    }
}
