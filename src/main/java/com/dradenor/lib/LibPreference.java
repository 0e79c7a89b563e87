package com.dradenor.lib;

import app.util.PreferenceKey;

/** The network library's settings, read and written through PreferenceHelper. */
public enum LibPreference implements PreferenceKey {
    /** The day of the year on which plain HTTP was forced from the debug screen. */
    FORCE_HTTP_DAY(0),
    GLIDE_SUPPORT_APNG(false),
    HTTPS(true),
    /** Local clock minus server clock, in ms. */
    KEY_LOCAL_TIME_OFFSET(0L),
    TIPS(false);

    private final Object defaultValue;

    LibPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "LibPreference";
    }
}
