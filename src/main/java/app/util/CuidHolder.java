/*
 * Holds one "cuid=" query fragment, built once when the class loads.
 */
package app.util;

import app.appinfo.AppInfoProvider;

public abstract class CuidHolder {
    public static final String[] cuidParts = {
            "cuid=" + new AppInfoProvider().getCuid()
    };
}
