/*
 * Handles several click targets on the camera screen with one listener class, where clickId
 * chooses the action: settings, language picking, asking, the flash toggle, or stepping the zoom.
 * Every branch reads or writes state held on the BaseCameraFragment, including its binding, which
 * is cast to FragmentCameraBinding each time. The zoom branch sets isZooming and disables the zoom
 * label before it starts its animator. It hands the target ratio to ZoomAnimatorListener, and the
 * flag makes later zoom clicks return early while it stays set.
 */
package app.camera5

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.quadalio.aihomework.databinding.FragmentCameraBinding
import com.quadalio.aihomework.ui.ad.AdsManager
import com.quadalio.aihomework.ui.adNew.manager.ColdSplashAdManager
import com.quadalio.aihomework.ui.adNew.manager.HotSplashAdManager
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import com.dradenor.nlog.statistics.Statistics
import com.dradenor.permission.PermissionCheck
import app.anim.AnimatorUpdateHandler
import app.launch.AppPreferences
import app.analytics.AnalyticsTracker
import app.dialogs.LanguageSelector
import kotlin.jvm.internal.Ref

class CameraClickListener(val cameraFragment: BaseCameraFragment, val clickId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickId) {
            0 -> {
                AnalyticsTracker.logEvent("GOTO_SYSTEM_SETTINGS")
                with(Statistics) {
                    onNlogStatEvent("GUC_068")
                    // Keep the splash ad from showing when returning from the settings page
                    if (AppPreferences.initConfig?.isNewAdStrategy == true) {
                        // Which ban is set depends on the ad strategy flag; a null initConfig
                        // fails the == true check and takes the AdsManager path.
                        ColdSplashAdManager.instance.banned = true
                        HotSplashAdManager.instance?.banned = true
                    } else {
                        AdsManager.banSplash(true)
                    }
                }
                PermissionCheck.launchSettingPage(cameraFragment.hostActivity, -1)
            }

            1 -> {
                val activity = cameraFragment.hostActivity
                if (activity != null) {
                    // With no host activity the picker is skipped, but the two statistics events
                    // below are still sent. The listener is tagged 1 here and 2 in the clickId 4
                    // branch.
                    LanguageSelector.show(activity, "", LanguageSelectListener(cameraFragment, 1))
                }
                val statistics = Statistics
                statistics.onNlogStatEvent("GUC_017", "translatefrom", "scan")
                statistics.onNlogStatEvent("GUC_018")
            }

            2 -> {
                cameraFragment.onAskClick()
            }

            3 -> {
                (cameraFragment.binding as FragmentCameraBinding).zybCameraView.switchFlash()
                // After the toggle, the loading animation starts only when the flash mode is 0 and
                // lowLight is set; every other case stops it and refreshes the flash icon.
                if ((cameraFragment.binding as FragmentCameraBinding).zybCameraView.flashMode != 0 || !cameraFragment.lowLight) {
                    cameraFragment.loadingAnim?.stop()
                    cameraFragment.updateFlashIcon()
                } else {
                    cameraFragment.startLoadingAnim()
                }
                cameraFragment.updateFlashState()
            }

            4 -> {
                // Unlike branch 1, a null host activity here throws instead of skipping the
                // picker.
                val activity = cameraFragment.hostActivity!!
                LanguageSelector.show(activity, "", LanguageSelectListener(cameraFragment, 2))
                val statistics = Statistics
                statistics.onNlogStatEvent("GUC_017", "translatefrom", "scan")
                statistics.onNlogStatEvent("GUC_018")
            }

            else -> {
                if (cameraFragment.isZooming) {
                    return
                }
                val currentZoomRatio = (cameraFragment.binding as FragmentCameraBinding).zybCameraView.currentZoomRatio
                // Next larger zoom step, wrapping around to the first one
                val floatValue = cameraFragment.zoomRatios.firstOrNull { it > currentZoomRatio } ?: cameraFragment.zoomRatios[0]
                // The two are equal only when no larger step exists and the first step already
                // matches the current ratio, so there is nothing to animate.
                if (currentZoomRatio == floatValue) {
                    return
                }
                (cameraFragment.binding as FragmentCameraBinding).tvZoom.isEnabled = false
                cameraFragment.isZooming = true
                // This counts steps of 0.02 between the ratios, and the count is positive in
                // either direction: 1.0 to 2.0 and 2.0 to 1.0 both give about 50.
                val num = (floatValue - currentZoomRatio) / if (floatValue > currentZoomRatio) 0.02f else -0.02f
                // Ten milliseconds per step, with a minimum of one step. For example, 50 steps
                // give 500 ms, and the clamp below keeps any jump between 200 and 800 ms.
                val randomTime = 10L * if (num.toInt() == 0) 1 else num.toInt()
                cameraFragment.zoomAnimator = ValueAnimator.ofFloat(currentZoomRatio, floatValue)
                cameraFragment.zoomAnimator?.duration = randomTime.coerceIn(200L, 800L)
                cameraFragment.zoomAnimator?.interpolator = AccelerateDecelerateInterpolator()
                // A mutable holder seeded with the starting ratio is shared with the update
                // handler, which is created with id 3.
                val zoomRef = Ref.FloatRef()
                zoomRef.element = currentZoomRatio
                cameraFragment.zoomAnimator?.addUpdateListener(AnimatorUpdateHandler(3, zoomRef, cameraFragment))
                cameraFragment.zoomAnimator?.addListener(ZoomAnimatorListener(cameraFragment, floatValue))
                cameraFragment.zoomAnimator?.start()
            }
        }
    }

}
