/*
 * Has the main activity handle a local message, with a callback that resends it as input text
 * together with localInfo.
 */
package app.chat

import app.launch.ActivityTracker

import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.ui.MainActivity

import org.json.JSONObject

private fun BaseChatViewModel.showLocalMessage(
    localId: String,
    message: Message,
    localInfo: JSONObject
) = (ActivityTracker.mainActivity as MainActivity).handleLocalMessage(
    localId,
    getMessageManager(),
    { handleSendInputText(message, localInfo = localInfo) }
)
