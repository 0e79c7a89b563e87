/*
 * Keeps the error-report on/off flag, enabled by default and updated from a JSON config.
 */
package com.tencent.bugly.proguard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报能力管理模块
 */

public class ErrorReportModule extends BaseModule {
    public static final String MODULE_NAME = "error_report";
    public static final String KEY_ENABLED = "enabled";

    public Boolean enabled = true;

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    @Override
    public void parseConfig(JSONObject config) throws JSONException {
        // A missing key keeps the current value; a non-boolean value falls back to true.
        if (config.has(KEY_ENABLED)) {
            enabled = config.optBoolean(KEY_ENABLED, true);
        }
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
