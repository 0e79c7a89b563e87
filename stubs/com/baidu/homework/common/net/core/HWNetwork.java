// Smallest version of the network part's HWNetwork (src/main/java/com/baidu/homework/common/net/core/HWNetwork.java),
// whose Volley network waits on the Cronet reporting: the debug tips switch that requests read; goes when that file builds.
package com.baidu.homework.common.net.core;

import com.dradenor.lib.LibPreference;

import app.util.PreferenceHelper;

public class HWNetwork {
    public static final String TIPS_PARAM = "__tips__=1";

    public static boolean isEnableTips() {
        return PreferenceHelper.getBoolean(LibPreference.TIPS);
    }

    public static void setEnableTips(boolean tips) {
        PreferenceHelper.putBoolean(LibPreference.TIPS, tips);
    }
}
