/*
 * Handles the core_openCoursePage web action. It unpacks a nested course record from the request,
 * takes the subject id, course id and category, and opens the given url with them in a Bundle.
 * When the activity has no current page, it sends an error to the JS callback instead; on success
 * the callback is not called.
 */
package com.quadalio.aihomework.core.hybrid

import web.WebPageOpener
import android.app.Activity
import android.os.Bundle
import android.util.Log
import app.hybrid.ErrorCode
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.arch.NavigationActivity
import com.dradenor.annotation.FeAction
import org.json.JSONException
import org.json.JSONObject

@FeAction(name = "core_openCoursePage")
class OpenCoursePage : WebAction() {
    @Throws(JSONException::class)
    override fun onAction(
        activity: Activity,
        params: JSONObject,
        returnCallback: JsCallback
    ) {
        val url = params.optString("url")
        val course  = params.optString("course")
        // "course" holds JSON whose "content" holds JSON with a "courseRecommend" JSON string
        val courseJson = JSONObject(course)
        val content = courseJson.optString("content")
        val courseRecommend = JSONObject(content).optString("courseRecommend")
        val recommendJson = JSONObject(courseRecommend)
        val subjectsID = recommendJson.optString("course")
        val coursesID = recommendJson.optString("id")
        val phototype = courseJson.optString("category")
        Log.e("core_openCoursePage", "_subjectsID :"+subjectsID+" _coursesID :"+coursesID+" phototype :"+phototype)
        Log.e("core_openCoursePage", "url :"+url+" ")
        // An activity that is not a NavigationActivity and a null currentPage both take the error
        // branch.
        if ((activity as? NavigationActivity)?.currentPage() != null) {
            WebPageOpener.open(url, Bundle().apply {
                putString("subjectsID", subjectsID ?: "")
                putString("coursesID", coursesID ?: "")
                putString("phototype", phototype ?: "0")
            })
        } else {
            returnCallback.call(JSONObject().put("errNo", ErrorCode.NO_ACTIVITY_ERROR.statusCode).put("errMsg", ErrorCode.NO_ACTIVITY_ERROR.message))
        }
    }
}
