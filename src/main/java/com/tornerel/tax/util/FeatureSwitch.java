/*
 * Holds one global on/off flag, on by default, that any code can change.
 */
package com.tornerel.tax.util;

public class FeatureSwitch {
    public static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        FeatureSwitch.enabled = enabled;
    }
}
