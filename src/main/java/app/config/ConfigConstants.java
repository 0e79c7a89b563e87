/*
 * Exposes DEFAULT_ID as 0. Its static initializer passes the FeatureConfig class lookup to
 * PreferenceHelper.check.
 */
package app.config;

import activityutil.PreferenceHelper;
import classes.ClassLookup;
import features.FeatureConfig;

public abstract class ConfigConstants {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
        PreferenceHelper.check(ClassLookup.get(FeatureConfig.class));
        // Initializing this class always fails with a NullPointerException.
        if (true) {
            throw null;
        }
    }
}
