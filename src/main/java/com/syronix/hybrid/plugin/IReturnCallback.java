package com.syronix.hybrid.plugin;

import org.json.JSONObject;

/**
 * Carries the result of a page action back to the page.
 */
public interface IReturnCallback {
    void call(JSONObject jsonObject);

    void call(String result);
}
