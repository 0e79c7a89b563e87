package app.chat

import app.repository.DbRepository
import app.repository.NetworkRepository

/**
 * Gives the multi-image summary base the fixed document type, tags, session codes and template codes used for
 * multiple-page summaries.
 */
class MultiplePageChatViewModel(networkSvc: NetworkRepository, dbRepository: DbRepository) : MultiImageSummaryTask(networkSvc, dbRepository) {
    private val tag = "MultiplePageChatViewModel"
    private val summarizeType = "multiplePageSummarize"
    override val docType = 6
    override val summaryTag = "117"
    override val sessionType = -26000
    override val sessionId = 11
    override val sourceType = -120
    override val sessionMode = -222
    override val templateId = -122
    override val sessionVersion = -121

    override fun getLogTag(): String {
        return tag
    }

    override fun getChatPageFrom(): String {
        // Returns a fixed label instead of a session id, so every page of this kind reports the
        // same origin.
        return summarizeType
    }
}
