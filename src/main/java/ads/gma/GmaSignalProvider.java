/*
 * Requests a Google Mobile Ads query signal for a placement and passes the result to a
 * QueryInfoCallback. The ad format is derived from the AdType ordinal. Requests without a
 * placement are refused by recording an error message and releasing the MultiCallback.
 */
package ads.gma;

import android.content.Context;

import androidx.appcompat.app.c_2;

import app.tools.MultiCallback;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import signals.SignalProviderBase;

import result.AlertDialogBuilder;

import formats.AdType;

import config.SignalConfig;

public final class GmaSignalProvider extends SignalProviderBase {
    public SignalConfig adapter;

    @Override // signals.SignalProviderBase
    public final void getSignal(Context context, String placementId, AdType adType, MultiCallback multiCallback, AlertDialogBuilder alertDialogBuilder) {
        AdRequest request = new AdRequest.Builder().build();
        // c_2 receives the MultiCallback, this adapter, the error holder and 14; QueryInfoCallback
        // reads back its w and u fields on failure.
        QueryInfoCallback callback = new QueryInfoCallback(placementId, new c_2(multiCallback, this.adapter, alertDialogBuilder, 14), 0);
        int ordinal = adType.ordinal();
        // Ordinal 0 maps to INTERSTITIAL, 1 to REWARDED, and 2 or higher to BANNER; ordinal 3, for
        // example, fails all three tests and lands on BANNER.
        QueryInfo.generate(context, ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? AdFormat.BANNER : AdFormat.BANNER : AdFormat.REWARDED : AdFormat.INTERSTITIAL, request, callback);
    }

    @Override // signals.SignalProviderBase
    public final void getSignalWithoutPlacement(Context context, AdType adType, MultiCallback multiCallback, AlertDialogBuilder alertDialogBuilder) {
        // The message is set before release so whatever release triggers can already read it.
        alertDialogBuilder.errorMessage = String.format("Operation Not supported: %s.", "GMA v2000 - SCAR signal retrieval without a placementId not relevant");
        multiCallback.release();
    }
}
