package com.quadalio.aihomework.core.hybrid

import web.WebPageOpener
import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.baidu.homework.common.ui.widget.ReturnCallback
import com.quadalio.aihomework.arch.NavigationActivity
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import ek.CallbackUtils
import org.json.JSONException
import org.json.JSONObject

@FeAction(name = "core_openCoursePage")
class OpenCoursePage : HybridWebAction() {
    @Throws(JSONException::class)
    override fun onAction(
        activity: Activity,
        params: JSONObject,
        returnCallback: ReturnCallback
    ) {
        val url = params.optString("url")
        val course  = params.optString("course")
        // "course" holds JSON whose "content" holds JSON with a "courseRecommend" JSON string
        val courseJson = JSONObject(course)
        val content = courseJson.optString("content")
        // The nested "content" and "courseRecommend" values are parsed the same way, so either one
        // being absent or not valid JSON also throws.
        val courseRecommend = JSONObject(content).optString("courseRecommend")
        val recommendJson = JSONObject(courseRecommend)
        val subjectsID = recommendJson.optString("course")
        val coursesID = recommendJson.optString("id")
        val phototype = courseJson.optString("category")
        Log.e("core_openCoursePage", "_subjectsID :"+subjectsID+" _coursesID :"+coursesID+" phototype :"+phototype)
        Log.e("core_openCoursePage", "url :"+url+" ")
        // The page opens only when the activity is a NavigationActivity with a current page.
        // Otherwise the caller's callback is rejected.
        if ((activity as? NavigationActivity)?.currentPage() != null) {
            WebPageOpener.open(url, Bundle().apply {
                putString("subjectsID", subjectsID ?: "")
                putString("coursesID", coursesID ?: "")
                putString("phototype", phototype ?: "0")
            }, cancelable = false, statistics = true)
        } else {
            CallbackUtils.rejectCallback(returnCallback)
        }
    }
}
