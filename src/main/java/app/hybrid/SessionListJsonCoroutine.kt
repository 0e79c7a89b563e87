/*
 * Builds one JSON object for each stored history session of the given categories, for the current
 * user or for the device ad id when no user id is set. The array is passed to the page's
 * messageListCallLambda on the main thread.
 */
package app.hybrid

import app.core.ServiceLocator
import app.user.UserManager
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.utils.CuuidHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Coroutine body that builds a JSON array of history sessions filtered by
 * [categories] and forwards it to [callLambda] on the main thread.
 */
suspend fun sessionListJsonCoroutine(
    categories: ArrayList<String>,
    callLambda: JsCallback,
) {
    val sessionList = JSONArray()
    val curUid = UserManager.getUid()
    val queryUid = if (curUid.isBlank()) {
        CuuidHelper.getAdId()
    } else {
        curUid
    }

    val ss =
        ServiceLocator.historySessionDao
            .querySessionsByType(queryUid, categories)

    ss.forEach {
        val json = ServiceLocator.gson.toJson(it)
        val jsonObject = JSONObject(json)
        val urlList = it.formatImgList.map { img ->
            "file://$img"
        }
        val imageJson = ServiceLocator.gson.toJson(
            urlList
        )
        jsonObject.put("imgList", JSONArray(imageJson))
        jsonObject.put("subTitle", it.showSubTitle)
        sessionList.put(jsonObject)
    }
    withContext(Dispatchers.Main) {
        callLambda.messageListCallLambda(sessionList)
    }
}
