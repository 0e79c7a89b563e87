package com.quadalio.aihomework.core.hybrid

import com.baidu.homework.common.ui.widget.JsCallback
import com.syronix.action.base.BaseHybridPageAction
import com.syronix.action.base.IHybridPage
import org.json.JSONObject

/** The bridge's `core_close`: closes the page that asked. */
class CloseWeb : BaseHybridPageAction() {
    override fun action(page: IHybridPage, args: JSONObject, cb: JsCallback?) {
        page.onBackWindow(1)
    }
}
