package com.quadalio.aihomework.lib_homework.perference;

import app.util.PreferenceKey;

/** The app's common settings, read and written through PreferenceHelper. */
public enum CommonPreference implements PreferenceKey {
    KEY_CRONET_HTTP_ENABLED_V1(false),
    KEY_CRONET_WEBSOCKET_ENABLED_V1(false),
    KEY_TIPS(false),
    KEY_TIPS2(false),
    KEY_TIPSNO(0),
    /** 1 when the camera shows its blur hint. */
    PHOTO_BLUR(0),
    /** JPEG quality and width of the photos sent for a question, a corrected page and a whole page. */
    PHOTO_QUALITY(85),
    PHOTO_QUALITY_CORRECT(85),
    PHOTO_QUALITY_WHOLE(85),
    PHOTO_WIDTH(1280),
    PHOTO_WIDTH_CORRECT(1280),
    PHOTO_WIDTH_WHOLE(1280),
    /** The version name the server last announced. */
    SERVER_VC_NAME(""),
    ZYB_GUARD(false);

    private final Object defaultValue;

    CommonPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "CommonPreference";
    }
}
