/*
 * Serves as one flow collector for several unrelated targets, with type choosing how each emitted
 * value is handled and what target is cast to. Types 0, 1 and 3 pass a Boolean to
 * refreshSurveyVisible, type 2 ignores the value and shows a toast, and type 4 rebuilds a history
 * list from a list of sessions. The type given at construction must match the target's class, or
 * the casts throw ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mine

import app.command.ListItemChangeAction
import app.tools.DelayedCallback
import app.tools.HistoryListViewModel
import app.tools.HistorySessionItem
import app.tools.HomeToolsTabFragment
import app.chat.LogUtil2
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.database.HistorySession
import com.quadalio.aihomework.ui.scan.ScanCodeDataManager
import com.quadalio.aihomework.utils.AdsInteractionGuideHelper
import com.quadalio.aihomework.utils.StuckPointUtils
import kotlinx.coroutines.flow.FlowCollector

// type selects which target the collected values are applied to
class SurveyStatusCollector(val target: Any, val type: Int) : FlowCollector<Any?> {

    /**
     * Types 0 and 1 insert or remove MineSurveyEntry just after MineFeedbackEntry; any other type
     * treats target as HomeToolsTabFragment.
     */
    fun refreshSurveyVisible(surveyStatus: Boolean) {
        when (type) {
            0 -> {
                LogUtil2.log("refreshSurveyVisible# collect -> surveyStatus:", surveyStatus, "MineViewModel")
                // Insertion happens only when MineFeedbackEntry is in the list and MineSurveyEntry
                // is not, so repeated true values add nothing. The change is dispatched at the new
                // index so the list view updates.
                if (surveyStatus) {
                    val viewModel = target as MineViewModel
                    val feedbackEntryIndex = viewModel.items.indexOf(MineFeedbackEntry)
                    if (feedbackEntryIndex != -1) {
                        val surveyEntryIndex = viewModel.items.indexOf(MineSurveyEntry)
                        if (surveyEntryIndex == -1) {
                            viewModel.items.add(feedbackEntryIndex + 1, MineSurveyEntry)
                            viewModel.dispatchListChange(
                                ListItemChangeAction(feedbackEntryIndex + 1)
                            )
                        }
                    }
                } else {
                    val viewModel = target as MineViewModel
                    val index = viewModel.items.indexOf(MineSurveyEntry)
                    // Removal requires an index above 0, so an entry at position 0 or an absent
                    // one (-1) is left alone; the dispatch uses the index found before removal.
                    if (index > 0) {
                        viewModel.items.remove(MineSurveyEntry)
                        viewModel.dispatchListChange(
                            ListItemChangeAction(index, false)
                        )
                    }
                }
            }

            // Same logic as type 0, applied to MineViewModel4Points.
            1 -> {
                LogUtil2.log("refreshSurveyVisible# collect -> surveyStatus:", surveyStatus, "MineViewModel4Points")
                if (surveyStatus) {
                    val viewModel = target as MineViewModel4Points
                    val feedbackEntryIndex = viewModel.items.indexOf(MineFeedbackEntry)
                    if (feedbackEntryIndex != -1) {
                        val surveyEntryIndex = viewModel.items.indexOf(MineSurveyEntry)
                        if (surveyEntryIndex == -1) {
                            viewModel.items.add(feedbackEntryIndex + 1, MineSurveyEntry)
                            viewModel.dispatchListChange(
                                ListItemChangeAction(feedbackEntryIndex + 1)
                            )
                        }
                    }
                } else {
                    val viewModel = target as MineViewModel4Points
                    val index = viewModel.items.indexOf(MineSurveyEntry)
                    if (index > 0) {
                        viewModel.items.remove(MineSurveyEntry)
                        viewModel.dispatchListChange(
                            ListItemChangeAction(index, false)
                        )
                    }
                }
            }

            else -> {
                // Type 3 emissions arrive here. A false value does nothing, and a true one opens
                // the input dialog only when checkStuck returns false.
                if (surveyStatus) {
                    val fragment = target as HomeToolsTabFragment
                    if (!StuckPointUtils.checkStuck(7, DelayedCallback(fragment, "", 2, 0), 4)) {
                        fragment.showInputDialog(2, "")
                    }
                }
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                refreshSurveyVisible(value as Boolean)
            }

            1 -> {
                refreshSurveyVisible(value as Boolean)
            }

            2 -> {
                // The emitted value is not read; each emission shows the same toast text from the
                // target's activity.
                val text = (target as ScanCodeDataManager).activity.getString(R.string.textbook_textbookScan6)
                AdsInteractionGuideHelper.showMessageToast(text)
            }

            3 -> {
                refreshSurveyVisible(value as Boolean)
            }

            4 -> {
                val viewModel = target as HistoryListViewModel
                val result = value as List<HistorySession>
                // Clearing before insertList makes each emission replace the list rather than
                // append to it.
                viewModel.adapter.clear()
                val data = result.map { session ->
                    val sessionType = session.type
                    // These five session type values use the download layout and every other type
                    // uses the launch layout; for example, type 11 maps to se_i_download and type
                    // 0 to se_i_launch.
                    if (sessionType == -26000 ||
                        sessionType == -24000 ||
                        sessionType == -22000 ||
                        sessionType == -20000 ||
                        sessionType == 11
                    ) {
                        HistorySessionItem(session, R.layout.se_i_download, viewModel)
                    } else {
                        HistorySessionItem(session, R.layout.se_i_launch, viewModel)
                    }
                }
                viewModel.adapter.insertList(data)
            }
        }
    }

}
