/*
 * Contract for a bridge action handler that receives the action, JSON params and a reply callback.
 */
package com.baidu.homework.common.ui.widget;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsBridgeHandler {
    void handle(String action, JSONObject params, JsCallback jsCallback) throws JSONException;
}
