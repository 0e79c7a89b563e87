package capture;

import android.util.Log;

import com.airbnb.lottie.LottieListener;
import com.quadalio.aihomework.ui.floatcapture.activity.CaptureSettingFragment;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.quadalio.aihomework.views.PlaneInfo;

import app.dialogs.BlurCheckGuideDialog;
import app.dialogs.FullPageTipsDialog;

import app.log.Logger2;

import doraemon.strings.FragmentUtils;

/**
 * One listener class serves several screens; the type chosen at construction picks which tag logs
 * the Lottie failure.
 */
public final class LottieErrorHandler implements LottieListener {
    public final int type;

    public LottieErrorHandler(int i) {
        this.type = i;
    }

    @Override
    public final void onResult(Object obj) {
        // The result is cast to Throwable, so this listener must only be registered for failures.
        switch (this.type) {
            case 0:
                int i = CaptureSettingFragment.stableFlag;
                Logger2 logger = KeyboardLogUtil.logger;
                FragmentUtils.logMessage("load lottie error: ", ((Throwable) obj).getMessage(), "CaptureSettingFragment");
                break;
            // Type 1 deliberately ignores the error.
            case 1:
                break;
            case 2:
                int i3 = BlurCheckGuideDialog.NO_VALUE;
                Log.e("BlurRecognizeDialog", "load lottie error: " + ((Throwable) obj).getMessage());
                break;
            // Any type other than 0, 1 or 2 logs under the FullPageGuideDialog tag.
            default:
                PlaneInfo planeInfo = FullPageTipsDialog.DIALOG_SIZE;
                Log.e("FullPageGuideDialog", "load lottie error: " + ((Throwable) obj).getMessage());
                break;
        }
    }
}
