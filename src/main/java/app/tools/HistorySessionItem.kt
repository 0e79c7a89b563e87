/*
 * Wraps one HistorySession as a list item; openHistorySession reopens the session from its type,
 * id and ext, then logs IRH_009 with its statistic name.
 */
package app.tools

import app.analytics.AnalyticsTracker
import com.quadalio.aihomework.data.database.HistorySession
import com.quadalio.aihomework.databinding.ObservableRvItem

/**
 * 转换后的历史会话列表
 */
class HistorySessionItem(
    val session: HistorySession,
    override val layoutRes: Int,
    viewModel: HistoryListViewModel
) : ObservableRvItem() {

    fun openHistorySession() {
        HistorySession.open(session.type, session.sessionId, session.ext)
        AnalyticsTracker.logNlogParams(
            "IRH_009",
            "type",
            session.statisticName
        )
    }
}
