package com.quadalio.aihomework.utils;

import app.util.PreferenceKey;

/** The floating capture's settings, read and written through PreferenceHelper. */
public enum CapturePreference implements PreferenceKey {
    /** Whether the user switched the floating search button on. */
    FLOAT_BUTTON_SWITCH(false);

    private final Object defaultValue;

    CapturePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "CapturePreference";
    }
}
