/*
 * Reads the stored messages for the current user, or for the device ad id when no user id is set,
 * and narrows them to a JSON array that is handed to the web page. A message passes only if its
 * sender or receiver is "91". Consecutive messages with the same isMine value are then collapsed
 * to the first one, and the result is cut into pairs. Only full pairs whose two messages are both
 * rendered and error-free survive. The callback runs on the main thread through withContext.
 */
package app.hybrid

import app.core.ServiceLocator
import app.user.UserManager
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.utils.CuuidHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Loads the messages of [categories], keeps only complete, rendered and
 * error-free question/answer pairs and passes them as JSON to [callLambda]
 * on the main thread.
 */
suspend fun messageSyncCoroutine(
    categories: List<Int?>,
    callLambda: JsCallback,
) {
    val curUid = UserManager.getUidString()
    val queryUid = if (curUid.isBlank()) {
        CuuidHelper.getAdId()
    } else {
        curUid
    }
    val listOrigin = ServiceLocator.messageDao.queryMessagesByCategory(queryUid, categories)
    val targetList = arrayListOf<Message>()
    listOrigin.forEach {
        if (it.sender == "91" || it.receiver == "91") {
            if (it.isMine == 1 && it.error != 0) {
                // own messages that failed are skipped
            } else {
                targetList.add(it)
            }
        }
    }

    val newList = arrayListOf<Message>()
    var isMine: Int? = null
    // 构建没有连续两个同一type的数组
    targetList.forEach {
        // Keeps only the first message of each run with the same isMine value. For example, isMine
        // values 1,1,0,0,1 become the first 1, the first 0 and the last 1.
        if (isMine == null) {
            isMine = it.isMine
            newList.add(it)
        } else {
            if (it.isMine != isMine) {
                newList.add(it)
                isMine = it.isMine
            }
        }
    }
    val list = arrayListOf<Message>()
    val listArray = arrayListOf<List<Message>>()
    if (newList.isNullOrEmpty().not()) {
        listArray.also { a ->
            (newList as List<Message>).let { ori ->
                val pageSize = 2
                if (ori.size <= pageSize) {
                    a.add(ori)
                } else {
                    // This is the ceiling of size / 2, so five messages give three pages: [0,2),
                    // [2,4) and [4,5).
                    val pageNum =
                        if (ori.size % pageSize == 0) ori.size / pageSize else (ori.size / pageSize + 1)
                    for (index in 0 until pageNum) {
                        val arr = if (index < pageNum - 1) {
                            ori.subList(index * pageSize, (index + 1) * pageSize)
                        } else {
                            ori.subList(index * pageSize, ori.size)
                        }
                        a?.add(arr as List<Message>)
                    }
                }
                a
            }
        }
    }
    listArray.forEach {
        // A trailing page with a single message is dropped. So is any pair where either message
        // has renderFinished other than 1 or a non-zero error.
        if (it.size == 2) {
            if (it.all { it.renderFinished == 1 } && it.all { it.error == 0 }) {
                list.addAll(it)
            }
        }
    }
    val json = ServiceLocator.gson.toJson(list)
    val jsonArray = JSONArray(json)
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.Main, MessageListLambda(callLambda, jsonArray, null) as suspend CoroutineScope.() -> Unit)
}
