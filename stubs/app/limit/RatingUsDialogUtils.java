// Smallest version of the home part's RatingUsDialogUtils (src/main/java/app/limit/RatingUsDialogUtils.java),
// whose rating dialog and intercept chain (RatingDialogFragment, RatingInterceptChain) are not built: the
// store page opened from the mine tab, with the splash ad held back as the real one does; goes when that
// file builds.
package app.limit;

import android.content.Intent;
import android.net.Uri;

import app.chat.LogUtil2;
import app.core.ServiceLocator;
import app.launch.AppPreferences;
import com.quadalio.aihomework.data.network.model.InitConfigResponse;
import com.quadalio.aihomework.ui.ad.AdsManager;
import com.quadalio.aihomework.ui.adNew.manager.ColdSplashAdManager;
import com.quadalio.aihomework.ui.adNew.manager.HotSplashAdManager;
import com.quadalio.aihomework.ui.adNew.manager.SplashAdManager;

public final class RatingUsDialogUtils {

    /** Opens the app's store page; a failure is logged. */
    public static void goOutToRateApp() {
        try {
            // no splash ad when the user comes back from the store
            InitConfigResponse config = AppPreferences.initConfig;
            if (config != null && config.isNewAdStrategy()) {
                ColdSplashAdManager.instance.setBanned(true);
                SplashAdManager hotManager = HotSplashAdManager.instance;
                if (hotManager != null) hotManager.setBanned(true);
            } else {
                AdsManager.INSTANCE.banSplash(true);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=en"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ServiceLocator.getAppContext().startActivity(intent);
        } catch (Throwable error) {
            LogUtil2.logError("RatingUsDialogUtils", "goOutToRateApp# exception:" + error);
        }
    }
}
