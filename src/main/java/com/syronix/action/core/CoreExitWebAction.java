/*
 * Handles a hybrid page action by reading one integer from the JS arguments and passing it to the
 * page's onBackWindow, without using the callback.
 */
package com.syronix.action.core;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.action.base.BaseHybridPageAction;
import com.syronix.action.base.IHybridPage;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class CoreExitWebAction extends BaseHybridPageAction {
    private static final String BACK_WINDOW = "backWindow";

    @Override
    public void action(IHybridPage page, JSONObject args, JsCallback cb) throws JSONException {
        // optInt falls back to 0 when backWindow is absent or cannot be read as a number.
        page.onBackWindow(args.optInt(BACK_WINDOW, 0));
    }
}
