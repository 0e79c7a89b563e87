package com.quadalio.aihomework.lib_homework.perference;

import app.util.PreferenceKey;

/** The search camera's settings, read and written through PreferenceHelper. */
public enum SearchPreference implements PreferenceKey {
    /** When the camera was first opened (ms), 0 before that. */
    FIRST_OPEN_CAMERA_TIME(0L),
    IS_FIRST_OPEN_CAMERA(false);

    private final Object defaultValue;

    SearchPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "SearchPreference";
    }
}
