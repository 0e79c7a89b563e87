package com.syronix.action.core;

import com.baidu.homework.common.ui.widget.ReturnCallback;
import com.syronix.action.base.BaseHybridPageAction;

import com.syronix.page.fragment.BaseHybridFragment;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class CoreExitWebAction extends BaseHybridPageAction {
    /**
     * Key read from the hybrid call's JSON arguments.
     */
    private static final String BACK_WINDOW = "backWindow";

    @Override
    public void action(BaseHybridFragment page, JSONObject args, ReturnCallback cb) throws JSONException {
        // A missing or non-numeric "backWindow" argument yields 0; the callback is never invoked.
        page.onBackWindow(args.optInt(BACK_WINDOW, 0));
    }
}
