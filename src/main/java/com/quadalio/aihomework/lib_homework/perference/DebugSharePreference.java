package com.quadalio.aihomework.lib_homework.perference;

import app.util.PreferenceKey;

/** The debug screens' settings, read and written through PreferenceHelper. */
public enum DebugSharePreference implements PreferenceKey {
    KEY_CAMERA_PIC_QUALITY_GROUP(""),
    KEY_ENABLE_REAL_TIME_NLOG(false),
    KEY_ENABLE_TEST_CRONET(0),
    KEY_ENABLE_TEST_LOG(false),
    /** When debug mode was switched on (ms), 0 when it never was. */
    KEY_IS_DEBUG(0L),
    KEY_LASTFROM(false),
    KEY_PIGAI_DEBUG(0),
    KEY_REAL_TIME_NLOG_IP(""),
    KEY_REAL_TIME_NLOG_PORT(""),
    KEY_ROUTER(""),
    KEY_TIPS(false),
    KEY_WEB_URL("");

    private final Object defaultValue;

    DebugSharePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "DebugSharePreference";
    }
}
