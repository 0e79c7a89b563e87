package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.data.common.BookSummaryDirectionArgs
import org.json.JSONObject

/** A book page's core_openBookChat: the book's chat opens on the book the page names (its fields as BookSummaryDirectionArgs names them). */
@FeAction(name = "core_openBookChat")
class OpenBookChat : WebAction() {

    override fun onAction(activity: Activity, `object`: JSONObject?, returnCallback: JsCallback) {
        val navigationActivity = activity as? NavigationActivity
        val page = `object` ?: JSONObject()
        val bookId = page.optString("bookId")
        if (navigationActivity == null || bookId.isEmpty()) {
            returnCallback.call(JSONObject())
            return
        }
        val guides = page.optJSONArray("guideList")
        val book = BookSummaryDirectionArgs(
            bookId = bookId,
            bookName = page.optString("bookName"),
            author = page.optString("author"),
            date = page.optString("date"),
            cover = page.optString("cover"),
            guideList = (0 until (guides?.length() ?: 0)).map { guides!!.optString(it) },
            fromHistory = page.optBoolean("fromHistory"),
        )
        navigationActivity.navigate(MainDirections.actionGlobalBookSummaryFragment(book))
    }
}
