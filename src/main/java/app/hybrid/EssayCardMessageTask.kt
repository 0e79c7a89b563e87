/*
 * Converts one essay JSON payload into a pair of Message records that share a single EssayCard
 * content and serverId. The two records differ in the order of uidStr and "91" and in two numeric
 * arguments. Both are stored through one addMessages call, and only the callback is switched to
 * the main dispatcher. The scope argument is unused.
 */
package app.hybrid

import com.baidu.homework.common.ui.widget.JsCallback
import com.google.gson.JsonParser
import com.quadalio.aihomework.core.message.MessageManager
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.utils.CuuidHelper
import com.syronix.baseutil.BaseUtilConfig
import app.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Builds the essay-card message pair, adds both to the conversation,
// then notifies the callback on the main thread.
class EssayCardMessageTask(
    private val essayJson: JSONObject,
    private val serverId: String,
    private val messageManager: MessageManager,
    private val callback: JsCallback
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A missing detail, or one that is not a JSON object, becomes an empty JSONObject, so the
        // card then carries an empty Gson object instead of failing.
        val detail = essayJson.optJSONObject("detail") ?: JSONObject()
        val essayType = essayJson.optString("essayType")

        // Round-trips through the string form to turn the org.json object into the Gson JsonObject
        // that EssayCard takes.
        val jsonObject = JsonParser().parse(detail.toString()).asJsonObject
        // A blank uid string, including a whitespace-only one, falls back to
        // CuuidHelper.getAdId().
        val uidStr = UserManager.getUidString().takeIf { it.isNotBlank() } ?: CuuidHelper.getAdId()
        val content = MessageContent.EssayCard(essayType, serverId, jsonObject)
        val homeworkCorrectionMsg = Message.newInstance(
            -8000,
            content,
            -203,
            uidStr,
            "91",
            1,
            1,
            -1,
            1,
            serverId
        )
        BaseUtilConfig.sleepSuspend(5L)
        val saveCameraMsg = Message.newInstance(
            -8000,
            content,
            -103,
            "91",
            uidStr,
            1,
            1,
            -1,
            0,
            serverId
        )
        messageManager.addMessages(listOf(homeworkCorrectionMsg, saveCameraMsg), -1, true)
        withContext(Dispatchers.Main) {
            callback.call(JSONObject())
        }
    }
}
