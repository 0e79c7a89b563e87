/*
 * Hands a captured image path and its enable flag to goCropActivity on either camera fragment that
 * receives it; any other fragment type ignores the action.
 */
package app.command

import app.camera5.MainCameraFragment
import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction
import com.quadalio.aihomework.ui.camera.SecondaryCameraFragment

class ImagePathAction(val imgPath: String, val enable: Boolean): UiAction(), FragmentAction {

    override fun apply(fragment: BaseBindingFragment<*>) {
        if (fragment is MainCameraFragment) {
            fragment.goCropActivity(imgPath, enable)
        } else if (fragment is SecondaryCameraFragment) {
            fragment.goCropActivity(imgPath, enable)
        }
    }
}
