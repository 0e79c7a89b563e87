package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.GalleryPictureSaver
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The bridge's `core_downloadImage`: saves the picture at the page's url to the gallery; a toast tells how it went. */
class DownloadImageAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        val url = params.optString("url")
        if (url.isEmpty()) return
        BaseBusinessAction.scope.launch(Dispatchers.IO) { GalleryPictureSaver(activity, url).save() }
    }
}
