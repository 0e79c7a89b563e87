/*
 * Configures a multi-image summary task for reading tasks through fixed codes and tags. Once a
 * summary finishes, it appends a guide card built from a string resource. The resource is split at
 * its first and last '#': the text before and after becomes the card's two titles, and the text
 * between becomes its single link item.
 */
package app.chat

import app.core.ServiceLocator
import app.repository.DbRepository
import app.repository.NetworkRepository
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.utils.KeyboardLogUtil
import com.syronix.baseutil.BaseUtilConfig

class ReadingTaskChatViewModel(
    networkSvc: NetworkRepository,
    dbRepository: DbRepository
) : MultiImageSummaryTask(networkSvc, dbRepository) {
    override val summaryTag = "116"
    override val docType = 5

    override val sessionType: Int
        get() = -20000

    override val sourceType: Int
        get() = -104

    override val sessionMode: Int
        get() = -202

    override val templateId: Int
        get() = -102

    override val sessionId: Int
        get() = 10

    override val sessionVersion: Int
        get() = -123

    override fun getChatPageFrom() = "readingTaskSummarize"

    override fun getLogTag() = "ReadingTaskChatViewModel"


    /**
     * Waits via sleepSuspend(5L) before building the card; any exception inside runCatching is
     * only logged and no card is added.
     */
    override suspend fun onSummaryFinished() {
        BaseUtilConfig.sleepSuspend(5L)
        runCatching {
            val title = ServiceLocator.application.getString(R.string.reading_task_bottom_tip)
            // First and last '#' split the tip into its head, link text and tail
            var index1 = -1
            var index2 = -1
            for (index in title.indices) {
                if (title[index].toString() == "#") {
                    if (index1 < 0) index1 = index
                    index2 = index
                }
            }
            // For "Read #more# now", index1 is 5 and index2 is 10, giving head "Read ", tail "
            // now" and link "more". With fewer than two '#', a substring call throws, so only the
            // error is logged.
            val title0 = title.substring(0, index1)
            val title1 = title.substring(index2 + 1)
            val title2 = title.substring(index1 + 1, index2)
            val message = Message.newInstance(
                9,
                MessageContent.ReadingTaskLinkGuideCard(
                    title0, title1,
                    arrayListOf(MessageContent.LinkItem("-2007", title2, ""))
                ),
                -104, taskId, userId, 1, 1, -1
            )
            messageManager.addMessages(listOf(message), -1, true)

        }.onFailure {
            KeyboardLogUtil.log(getLogTag(), "add readingTaskLinkGuideCardMessage error :${it.message}")
        }
    }

}
