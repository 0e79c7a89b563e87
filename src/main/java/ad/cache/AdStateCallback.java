/*
 * Callback reporting completion, and a result with two flags, business ad info and error.
 */
package ad.cache;

import app.ads.BusinessAdError;
import app.ads.BusinessAdInfo;

public interface AdStateCallback {
    void onFinished(boolean finished);

    void onResult(boolean first, boolean second, BusinessAdInfo businessAdInfo, BusinessAdError businessAdError);
}
