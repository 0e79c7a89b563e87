package com.quadalio.aihomework.core.hybrid

import app.hybrid.ErrorCode
import app.user.UserManager
import org.json.JSONObject

/** Answers the page's `getPlusSwipeInfo`: whether the user already has the subscription its cards offer. */
fun PlusSwipeInfoTask(action: GetPlusSwipeInfo) {
    action.sendResult(ErrorCode.SUCCESS, JSONObject().put("isVip", UserManager.isVip()))
}
