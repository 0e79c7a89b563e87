/*
 * Keeps persisted counters and show-once flags, stored through MMKV delegates, that decide when
 * guidance cards go into a chat through a MessageManager. showSelectGradeGuideMsgIfCan first needs
 * SelectGradeUtils.hasShownGradeDialog to be true, then asks canAddSelectGradeGuide, inserts the
 * grade card, clears that switch and caches the question. The float-capture card is shown once,
 * and only while the overlay permission is on. Callers raise the reply counters through update and
 * chatReplyCountInc.
 */
package com.quadalio.aihomework.utils

import app.analytics.AnalyticsTracker
import app.capture.FloatSearchUtil
import app.chat.LogUtil2
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.message.MessageManager
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvInt
import com.quadalio.aihomework.data.preference.mmkvLong
import app.core.ServiceLocator
import app.dialogs.SelectGradeUtils
import app.dialogs.SubscribeOptions
import app.launch.AppPreferences

object ChatGuidanceHelper : MMKVOwner {

    private val isShowFullPageDialogFlag by mmkvInt(1)

    /**
     * Persisted with default 0 and raised by one in update.
     */
    var singleQuestionReplyCount by mmkvInt(0) // 单问次数

    /**
     * Read in canAddSelectGradeGuide against chatPopGradeCount when isCountAuto is false.
     */
    var chatReplyCount by mmkvInt(0) // 对话次数

    /** A photo question of the main chat was answered. */
    fun update() {
        singleQuestionReplyCount++
    }

    fun chatReplyCountInc() {
        chatReplyCount++
    }

    private val newUserTimeStamp by mmkvLong(-1L)

    private val oldUserFlag by mmkvInt(-1)

    /**
     * 0 means not yet shown; insertFloatCaptureGuidance sets it to 1 before the card is built.
     */
    var hadShowFloatCaptureGuidance by mmkvInt(0) // 是否展示过悬浮窗引导

    /**
     * insertSelectGradeGuidance sets this to 1 only when its isCountAuto is true, and it blocks
     * canAddSelectGradeGuide only when that call's isCountAuto is false.
     */
    var hadShowSelectGradGuidance by mmkvInt(0) // 选择年级提示是否已展示, 自动触发的

    // 聊天引导选年级触发条件：自动时需对话次数满足条件
    fun canAddSelectGradeGuide(question: String, isCountAuto: Boolean): Boolean {
        //1.自动时，有过上条记录，return
        if (!isCountAuto && hadShowSelectGradGuidance == 1) {
            // A stored grade id above 0 or a false isFirstCheck also rejects, whatever isCountAuto
            // is.
            return false
        }
        //2.年级有选择过
        if (AppPreferences.getGradeSelectedIdRecord2() > 0) {
            return false
        }
        //3.不满足年级展示条件，return
        if (!SelectGradeUtils.isFirstCheck) {
            return false
        }
        //手动，问题已在缓存中则不出现
        if (isCountAuto
            && question.isNotEmpty() && SelectGradeUtils.cache.contains(question)) {
            // With isCountAuto true, a question already in the cache rejects; an empty question
            // skips this check.
            return false
        }
        // With isCountAuto false, chatReplyCount 3 against chatPopGradeCount 5 gives false. A null
        // config makes the threshold 0, so it passes once the earlier checks do.
        val isFitRenderCount = if (isCountAuto) {
            // 手动
            true
        } else {
            // 自动
            chatReplyCount >= (AppPreferences.initConfig?.chatPopGradeCount ?: 0)
        }
        LogUtil2.e(
            "ChatGuidanceHelper",
            "checkAddSelectGradeGuideMsg# -> fitRenderCount:$isFitRenderCount, isIgnoreCount:$isCountAuto, " +
                    "chatReplyCount:$chatReplyCount, chatPopGradeCount:${AppPreferences.initConfig?.chatPopGradeCount}"
        )
        return isFitRenderCount
    }

    //  插入选择年级的消息到会话中
    // isCountAuto 为 true 时记录已展示
    suspend fun insertSelectGradeGuidance(isCountAuto: Boolean, manager: MessageManager) {
        val lastMessage = manager.getLastMessage()
        // canAdd is false only when the last message is not mine and holds a SelectGradeCard,
        // which stops two grade cards in a row.
        val canAdd =
            !(lastMessage != null && lastMessage.isMine == 0
                    && manager.getLastMessage()?.content is MessageContent.SelectGradeCard)
        //可以添加才添加，不是最后一条
        LogUtil2.f(
            "ChatGuidanceHelper",
            "insertSelectGradeGuidanceToChatPage# canAdd: " +
                canAdd + ", isCountAuto:$isCountAuto"
        )
        if (!canAdd) {
            return //防止重复添加
        }
        // 先获取数据
        val options = SubscribeOptions.buildOptions()
        val gradeList = ArrayList<MessageContent.SelectGradeCard.GradeItem>()
        // Each subscribe option becomes a GradeItem with the same id and name, in the same order.
        options.forEach {
            gradeList.add(
                MessageContent.SelectGradeCard.GradeItem(it.id, it.name)
            )
        }
        val cardContent = MessageContent.SelectGradeCard(
            questionContent = ServiceLocator.appContext.getString(R.string.select_grade_content),
            gradeList = gradeList
        )
        val list = arrayListOf(
            Message.newInstance(
                -16000,
                cardContent, -117,
                manager.sessionId, manager.uid, 1,
                1,
                -1, 0
            )
        )
        manager.addMessages(list, -1, true)
        // The flag is set only after the card is added; showSelectGradeGuideMsgIfCan passes false,
        // so it never sets it.
        if (isCountAuto) {
            hadShowSelectGradGuidance = 1
        }
        // A locLink of 1 logs "1"; any other value or a null config logs "0".
        val isLocationSelect = if (AppPreferences.initConfig?.locLink == 1) "1" else "0"
        AnalyticsTracker.logNlogParams(
            "GUB_127",
            "countryGrade", isLocationSelect
        )
    }

    /**
     * 插入悬浮窗引导卡片，存入触发类型 triggerType
     * 需悬浮窗权限已开启；持久化存储，只展示一次
     */
    suspend fun insertFloatCaptureGuidance(manager: MessageManager, triggerType: Int) {
        // If the overlay permission is off, the flag stays 0, so a later call can still show the
        // card.
        if (hadShowFloatCaptureGuidance != 0
            || !FloatSearchUtil.isSystemAlertWindowEnabled()
        ) {
            return
        }

        hadShowFloatCaptureGuidance = 1
        val cardContent = MessageContent.FloatCaptureCard(
            AppPreferences.initConfig?.locLink ?: 1,
            ServiceLocator.appContext.getString(R.string.tips_float_capture_guidance),
            triggerType = triggerType
        )
        val list = arrayListOf(
            Message.newInstance(
                -17000,
                cardContent, -116,
                manager.sessionId, manager.uid, 1,
                1,
                -1, 0
            )
        )
        manager.addMessages(list, -1, true)
        // The trigger type is converted before it is logged as triggerMet.
        val triggerMet = MessageContent.FloatCaptureCard.convertFrom(triggerType)
        AnalyticsTracker.logNlogParams("GUB_132", "triggerMet", triggerMet.toString())
    }

    // 尝试提问后显示选年级提示
    suspend fun showSelectGradeGuideMsgIfCan(
        manager: MessageManager,
        question: String,
    ) {
        //判断switch
        val switchBefore = SelectGradeUtils.hasShownGradeDialog
        LogUtil2.log(
            "showSelectGradeGuideMsgIfCan# switchBefore:",
            switchBefore,
            "ChatGuidanceHelper"
        )
        // With the switch off, nothing is checked or inserted.
        if (!switchBefore) {
            return
        }
        //判断其他条件决定是否出选年级消息卡片，能出则继续将switch置为false
        if (canAddSelectGradeGuide(question, true)) {
            insertSelectGradeGuidance(false, manager)
            //出卡片
            SelectGradeUtils.hasShownGradeDialog = false
            // Caching the question makes the same question fail the cache check next time.
            if (question.isNotEmpty()) SelectGradeUtils.cache.add(question) //cache 更新
        }
    }
}
