/*
 * Runs one deferred UI action on a BaseCameraFragment, chosen by the code given at construction,
 * so callers can post the same class with different codes. The actions show or hide the focus
 * animation, reset or resume the camera view, hide tip overlays, and restore the question-type
 * tab. Any code not listed clears the QR-code handling flag.
 */
package app.camera5

import android.view.View
import app.analytics.AnalyticsTracker
import com.quadalio.aihomework.databinding.FragmentCameraBinding
import com.quadalio.aihomework.ui.camera.BaseCameraFragment

class CameraFragmentRunnable(val cameraFragment: BaseCameraFragment, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            4 -> {
                // Hide focus animation
                (cameraFragment.binding as FragmentCameraBinding).focusImage.clearAnimation()
                (cameraFragment.binding as FragmentCameraBinding).focusImage.visibility = View.GONE
            }

            3 -> {
                // Show focus animation
                (cameraFragment.binding as FragmentCameraBinding).focusImage.visibility = View.VISIBLE
                (cameraFragment.binding as FragmentCameraBinding).focusImage.clearAnimation()
                (cameraFragment.binding as FragmentCameraBinding).focusImage.startAnimation(cameraFragment.rotateAnimation)
            }

            5 -> {
                cameraFragment.resetCameraView()
            }

            6 -> {
                // The start time is recorded before the camera view resumes, so it marks the point
                // just before opening begins.
                cameraFragment.openStartTime = System.currentTimeMillis()
                AnalyticsTracker.logNlogEvent("CAMERA_OPEN_START")
                (cameraFragment.binding as FragmentCameraBinding).zybCameraView.onResume()
            }

            0 -> {
                with(cameraFragment.binding as FragmentCameraBinding) {
                    cameraSingleManyToast.visibility = View.GONE
                    // The ask tips view is null-checked before use. It is hidden when it is
                    // visible, or whenever searchType is 1.
                    if (cameraFlAskTips != null && (cameraFlAskTips.visibility == View.VISIBLE || cameraFragment.searchType == 1)) {
                        cameraFlAskTips.visibility = View.GONE
                    }
                }
            }

            2 -> {
                // Restore the question type tab for the current search type
                when (cameraFragment.searchType) {
                    // Search types other than 202 and 203 leave the tab unchanged.
                    202 -> {
                        (cameraFragment.binding as FragmentCameraBinding).questionTypeToggleButton.setCurrentTab(BaseCameraFragment.mathGuideFlag)
                    }

                    203 -> {
                        (cameraFragment.binding as FragmentCameraBinding).questionTypeToggleButton.setCurrentTab(BaseCameraFragment.generalGuideFlag)
                    }
                }
            }

            else -> {
                // Every code not matched above, including 1, lands here.
                cameraFragment.isQrCodeHandling = false
            }
        }
    }
}
