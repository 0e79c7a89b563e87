/*
 * Fills in the owner fragment's binding fields when one of its view stubs inflates, with index
 * choosing the layout. Indices 0, 1 and 2 bind the bottom, center and top camera layouts and give
 * each the owner's scanViewModel. Any other index binds the rounded bottom layout and sizes its
 * placeholder to the window's bottom inset. Until its stub inflates, each owner field keeps its
 * earlier value.
 */
package app.camera5

import android.view.View
import android.view.ViewStub
import android.view.Window
import com.quadalio.aihomework.databinding.LayoutCameraBottomRadiusBinding
import com.quadalio.aihomework.databinding.ViewMainCameraBottomLayoutBinding
import com.quadalio.aihomework.databinding.ViewMainCameraCenterLayoutBinding
import com.quadalio.aihomework.databinding.ViewMainCameraTopLayoutBinding
import app.launch.ActivityTracker
import androidx.core.view.WindowInsetsCompat
import density.DensityUtils
import globals.AppGlobals
class CameraLayoutInflateListener(val owner: MainCameraFragment, val index: Int) :
    ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View?) {
        when (index) {
            0 -> {
                // inflated!! throws if the stub passes a null view.
                owner.binding =
                    ViewMainCameraBottomLayoutBinding.bind(inflated!!)
                        .apply { setVariable(25, owner.scanViewModel) }
            }

            1 -> {
                owner.binding2 =
                    ViewMainCameraCenterLayoutBinding.bind(inflated!!)
                        .apply { setVariable(25, owner.scanViewModel) }
            }

            2 -> {
                owner.binding3 = ViewMainCameraTopLayoutBinding.bind(inflated!!)
                    .apply { setVariable(25, owner.scanViewModel) }
            }

            else -> {
                owner.layoutCameraBottomRadiusBinding =
                    LayoutCameraBottomRadiusBinding.bind(inflated!!)
                // A missing activity, window or attached insets leaves marginBottom at 0.
                val activity = ActivityTracker.getMainActivity()
                val window: Window? = activity?.window
                // bottom inset of the window, stays 0 when no insets are available
                var marginBottom = 0
                window?.decorView?.rootWindowInsets?.let {
                    val i = WindowInsetsCompat.wrap(null, it)
                    marginBottom = i.impl.getInsets(7).bottom
                }
                // Example: a 48 px bottom inset gives a 48 px placeholder, while an inset of 0
                // gives the height DensityUtils.dpToPx returns for 10 dp.
                owner.layoutCameraBottomRadiusBinding!!.viewPlaceholder.layoutParams.height =
                    if (marginBottom == 0) {
                        DensityUtils.dpToPx(10f, AppGlobals.appContext)
                    } else {
                        marginBottom
                    }
            }

        }
    }
}
