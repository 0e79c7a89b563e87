/*
 * Callback for ad load results: success carries ad info and a list, failure an error, and both
 * report whether cached.
 */
package ad.cache;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.List;

public interface AdLoadCallback {
    void onAdLoaded(String str, ATAdInfo aTAdInfo, boolean isCached, List list);

    void onAdLoadFailed(String str, AdError adError, boolean isCached);
}
