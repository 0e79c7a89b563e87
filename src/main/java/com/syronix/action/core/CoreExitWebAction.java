package com.syronix.action.core;

import com.baidu.homework.common.ui.widget.ReturnCallback;
import com.syronix.action.base.BaseHybridPageAction;

import on.a_2;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class CoreExitWebAction extends BaseHybridPageAction {
    /**
     * Key read from the hybrid call's JSON arguments.
     */
    private static final String BACK_WINDOW = "backWindow";

    @Override
    public void action(a_2 page, JSONObject args, ReturnCallback cb) throws JSONException {
        // A missing or non-numeric "backWindow" argument yields 0; the callback is never invoked.
        page.L(args.optInt(BACK_WINDOW, 0));
    }
}
