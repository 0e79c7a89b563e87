/*
 * Picks one of two ad-interaction guides for a message. An enabled first-time config (showSwitch
 * 1) opens the subscribe flow and takes priority. Otherwise an enabled content config attaches a
 * FeContent to the message and saves it with change notification. Null configs or any other switch
 * value do nothing.
 */
package com.quadalio.aihomework.utils

import com.quadalio.aihomework.core.message.MessageManager
import com.quadalio.aihomework.data.database.FeContent
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.network.model.AdsInteractionCfg
import app.chat.LogUtil2
import app.subscribe.SubscribeManager

internal suspend fun AdsInteractionGuideCoroutine(
    firstTimeGuideConfig: AdsInteractionCfg?,
    feContentCfg: AdsInteractionCfg?,
    message: Message,
    messageManager: MessageManager
) {
    if (firstTimeGuideConfig?.showSwitch == 1) {
        LogUtil2.log("InterstitialAdGuideHelper", "canShowAdsInteractionGuide goSubscribe")
        SubscribeManager.goSubscribe(7, 77)
    } else if (feContentCfg?.showSwitch == 1) {
        LogUtil2.log("InterstitialAdGuideHelper", "canShowAdsInteractionGuide feContentGuide")
        message.feContent = FeContent(null, 1)
        messageManager.updateMessageContent(message, message.content, notifyChange = true)
    }
}
