/*
 * On every draw pass, queues a guide-line task on the guide-line view rather than running the work
 * inside the draw itself.
 */
package app.hybrid;

import android.view.ViewTreeObserver;

import com.quadalio.aihomework.databinding.ActivitySubmitRequirementsBinding;

public final class GuideLineDrawListener implements ViewTreeObserver.OnDrawListener {
    public final ActivitySubmitRequirementsBinding binding;

    public GuideLineDrawListener(ActivitySubmitRequirementsBinding fragmentSubmitRequirementsBinding) {
        this.binding = fragmentSubmitRequirementsBinding;
    }

    @Override
    public final void onDraw() {
        ActivitySubmitRequirementsBinding binding = this.binding;
        binding.cameraActivityGuideLineView.post(new GuideLineDrawRunnable(binding, 1));
    }
}
