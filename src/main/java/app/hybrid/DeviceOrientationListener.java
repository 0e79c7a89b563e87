/*
 * Forwards device orientation readings to one of two fragment kinds, chosen by which constructor
 * built the listener. Mode 0 passes the angle to a submit-requirements fragment, and mode 1 passes
 * it to a camera fragment's rotation-and-size update.
 */
package app.hybrid;

import android.app.Activity;
import android.view.OrientationEventListener;

import androidx.fragment.app.FragmentActivity;

import com.quadalio.aihomework.core.hybrid.SubmitRequirementsFragment;
import com.quadalio.aihomework.ui.camera.BaseCameraFragment;

import app.fragment.BaseBindingFragment;

public final class DeviceOrientationListener extends OrientationEventListener {
    /**
     * Fixed by the constructor at 0 or 1, and decides which cast onOrientationChanged applies to
     * target.
     */
    public final int mode;
    public final BaseBindingFragment target;

    public DeviceOrientationListener(SubmitRequirementsFragment submitRequirementsFragment, FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.mode = 0;
        this.target = submitRequirementsFragment;
    }

    public DeviceOrientationListener(BaseCameraFragment baseCameraFragment, Activity activity) {
        super(activity);
        this.mode = 1;
        this.target = baseCameraFragment;
    }

    @Override
    public final void onOrientationChanged(int i) {
        BaseBindingFragment baseBindingFragment = this.target;
        // Every mode other than 0 takes the camera-fragment branch. The cast holds only because
        // the mode-1 constructor stored that type.
        switch (this.mode) {
            case 0:
                boolean z = SubmitRequirementsFragment.cameraEnabled;
                ((SubmitRequirementsFragment) baseBindingFragment).onDeviceOrientationChanged(i);
                return;
            default:
                BaseCameraFragment.Companion cameraFragmentCompanion = BaseCameraFragment.Companion;
                ((BaseCameraFragment) baseBindingFragment).setRotationAndSize(i);
                return;
        }
    }
}
