/*
 * Backs a list screen: at construction it builds a fixed list of eight tool entries into toolItems
 * and registers a user-change listener. On the first page show it calls ResPosUtils.loadType9Data,
 * but only if ResPosUtils.dialogLiveData has no value yet. The companion's reportPageOpen is
 * independent of any instance: it opens one of two front-end pages through FeRouterHelper, chosen
 * from the startup config, and then sends two statistics events.
 */
package app.tools

import kotlinx.coroutines.flow.MutableSharedFlow
import app.core.ServiceLocator
import app.fragment.BaseViewModel as BaseViewModel2
import app.hotupdate.AlternateHistoryPage
import app.hotupdate.DefaultHistoryPage
import app.hotupdate.FeRouterHelper
import app.launch.AppPreferences
import app.repository.DbRepository
import app.repository.NetworkRepository
import app.user.UserManager
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.MergeObservableList
import com.quadalio.aihomework.utils.DarkModeUtils
import com.quadalio.aihomework.utils.ResPosUtils
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.Job

class HistoryListViewModel(networkSvc: NetworkRepository, val dbRepository: DbRepository) :
    BaseViewModel2() {

    var pendingTask: Job? = null
    /**
     * Created with no replay or buffer, so emit suspends until every current subscriber takes the
     * value, and a value emitted while there are no subscribers is lost.
     */
    val eventChannel = MutableSharedFlow<Any?>()
    /**
     * Holds the fixed tool entries filled in init.
     */
    val toolItems = MergeObservableList<RecyclerViewItemCapability>()
    val extraItems = MergeObservableList<RecyclerViewItemCapability>()

    var searchText = ""
    /**
     * Read once at construction, so a night-mode change made afterwards is not reflected in this
     * instance.
     */
    val enabled: Boolean = DarkModeUtils.isUseNightStyle()

    init {
        // Entries are gathered into a temporary list and handed to toolItems in one insertList
        // call, in the order added; each item also receives this view model.
        ArrayList<RecyclerViewItemCapability>().apply {
            // This entry and the reading entry use item_tools_history and pass an extra 2 to
            // HomeToolsBean; all the others use item_tools.
            add(
                ToolsBeanItem(
                    HomeToolsBean(
                        ServiceLocator.getAppContext().getString(2131952441),
                        ServiceLocator.getAppContext().getString(2131952111),
                        ToolType.WRITING,
                        icon = R.drawable.icon_more_speak,
                        2
                    ), R.layout.item_tools_history, this@HistoryListViewModel
                )
            )

            add(
                //翻译
                ToolsBeanItem(
                    HomeToolsBean(
                        ServiceLocator.getAppContext().getString(R.string.camPage_translate),
                        ServiceLocator.getAppContext().getString(2131952092),
                        ToolType.TRANSLATE,
                        icon = R.drawable.icon_more_translation
                    ), R.layout.item_tools, this@HistoryListViewModel
                )
            )

            add(
                //口算看图
                ToolsBeanItem(
                    HomeToolsBean(
                        ServiceLocator.getAppContext().getString(2131952510),
                        ServiceLocator.getAppContext().getString(2131952096),
                        ToolType.CALCULATOR,
                        icon = R.drawable.icon_more_calculator
                    ), R.layout.item_tools, this@HistoryListViewModel
                )
            )



            add(
                //阅读
                ToolsBeanItem(
                    HomeToolsBean(
                        ServiceLocator.getAppContext().getString(2131952227),
                        ServiceLocator.getAppContext().getString(2131952104),
                        ToolType.READING_TASK,
                        icon = R.drawable.icon_more_reading,
                        2
                    ), R.layout.item_tools_history, this@HistoryListViewModel
                )
            )

            add(
                //pdf总结
                ToolsBeanItem(
                    HomeToolsBean(
                        ServiceLocator.getAppContext().getString(2131952359),
                        ServiceLocator.getAppContext().getString(2131952103),
                        ToolType.PDF_SUMMARY,
                        icon = R.drawable.icon_more_pdf
                    ), R.layout.item_tools, this@HistoryListViewModel
                )
            )
            add(
                //书籍总结
                ToolsBeanItem(
                    HomeToolsBean(
                        ServiceLocator.getAppContext().getString(2131952443),
                        ServiceLocator.getAppContext().getString(2131952100),
                        ToolType.BOOK_SUMMARY,
                        icon = R.drawable.icon_more_content
                    ), R.layout.item_tools, this@HistoryListViewModel
                )
            )
            // This entry and the website-summary entry pass null instead of a second string.
            add(
                //Textbook Solutions
                ToolsBeanItem(
                    HomeToolsBean(
                        ServiceLocator.getAppContext().getString(2131952109),
                        null,
                        ToolType.TEXTBOOK_SOLUTION,
                        icon = R.drawable.icon_more_textbook
                    ),
                    R.layout.item_tools,
                    this@HistoryListViewModel
                )
            )

            add(
                //网页总结
                ToolsBeanItem(
                    HomeToolsBean(
                        ServiceLocator.getAppContext().getString(2131952108),
                        null,
                        ToolType.WEBSITE_SUMMARY,
                        icon = R.drawable.icon_more_web
                    ),
                    R.layout.item_tools,
                    this@HistoryListViewModel
                )
            )

            toolItems.insertList(this)
        }

        // Registered during construction, so user changes are reported to this instance from the
        // start.
        UserManager.registerListener(UserChangeListener(this, 0))

    }


    override suspend fun loadData() {
    }


    /**
     * Runs only on the first show, and loads only when dialogLiveData holds no value yet, so data
     * already loaded is not fetched again.
     */
    override fun onPageShow(isFirstTime: Boolean) {
        if (isFirstTime) {
            if (ResPosUtils.dialogLiveData.value == null) {
                ResPosUtils.loadType9Data()
            }
        }
    }

    companion object {
        /**
         * Companion function, so it can be called without a view model instance.
         */
        fun reportPageOpen() {
            // A missing startup config counts the same as homepageType 0, e.g. initConfig null
            // selects DefaultHistoryPage; any other homepageType selects AlternateHistoryPage.
            val isO13 =
                AppPreferences.initConfig.let { it == null || it.homepageType == 0 }
            val originPath =
                if (isO13) DefaultHistoryPage else AlternateHistoryPage
            FeRouterHelper.openPage(
                params = mapOf(
                    "tab" to 1, "ZybHideTitle" to 0, "ZybScreenFull" to 1, "back" to 1,
                    "CustomAppBar" to 2,
                ),
                originPath = originPath,
            )

            // Both statistics events are sent after the page open request, the second with
            // historyEntry and profile as extra data.
            Statistics.onNlogStatEvent("GUF_016")
            Statistics.onNlogStatEvent(
                "HME_001", extra = arrayOf(
                    "historyEntry",
                    "profile"
                )
            )
        }
    }
}
