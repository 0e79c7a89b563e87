/*
 * Base type for ad-info sources, holding the Context that subclasses use to reach system services.
 */
package com.tornerel.tax.util.adinfo;

import android.content.Context;

public class AdInfoProvider {
    public Context context;

    public AdInfoProvider(Context context) {
        this.context = context;
    }

    public AdInfo2 fetchInfo() {
        throw null;
    }
}
