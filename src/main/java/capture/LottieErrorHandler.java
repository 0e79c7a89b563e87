/*
 * Logs a Lottie load failure, and the type picks the path: 0 logs through FragmentUtils under
 * "CaptureSettingFragment", 1 logs nothing, 2 uses tag "BlurRecognizeDialog", and any other value
 * uses "FullPageGuideDialog".
 */
package capture;

import android.util.Log;

import com.airbnb.lottie.LottieListener;
import doraemon.strings.FragmentUtils;

public final class LottieErrorHandler implements LottieListener<Throwable> {
    public final int type;

    public LottieErrorHandler(int i) {
        this.type = i;
    }

    @Override
    public final void onResult(Throwable obj) {
        switch (this.type) {
            case 0:
                FragmentUtils.logWithString("load lottie error: ", obj.getMessage(), "CaptureSettingFragment");
                break;
            case 1:
                break;
            case 2:
                Log.e("BlurRecognizeDialog", "load lottie error: " + obj.getMessage());
                break;
            default:
                Log.e("FullPageGuideDialog", "load lottie error: " + obj.getMessage());
                break;
        }
    }
}
