/*
 * Provides the shared base for chat view models driven by a scene code. Each subclass supplies
 * that code, and the code selects which model list is read from the init config. sceneItems holds
 * the rows shown above the input, including an optional model chooser. A click on the chooser runs
 * onClick, then onSceneClicked, which opens the popup, and the popup's choice goes to
 * SceneItemClickListener. args is lateinit and must be assigned before sendAnalytics runs.
 */
package chat

import app.analytics.AnalyticsTracker
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.data.network.model.ModelScene
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.databinding.MergeObservableList
import com.quadalio.aihomework.views.ModelSceneItem
import com.quadalio.aihomework.views.ModelSelectPopup
import android.graphics.Rect
import com.tencent.mmkv.MMKV
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.launch.ActivityTracker
import app.launch.AppPreferences
import org.json.JSONObject
import app.repository.DbRepository
import app.repository.NetworkRepository
import app.util.DeviceIdHelper
import app.chat.BaseChatViewModel

abstract class SceneChatViewModel(networkSvc: NetworkRepository, dbRepository: DbRepository): BaseChatViewModel(), ClickCallback, MMKVOwner {
    lateinit var args: SingleQuestionChatFragmentArgs
    abstract fun getSceneCode(): String
    override fun onVisible(visible: Boolean) {
        isInputEnabled.set(!visible)
    }
    /**
     * The base result is returned unchanged. The local message check is launched separately, so it
     * never delays the return.
     */
    override suspend fun handleMessageRenderFinished(rawData: JSONObject): JSONObject {
        val result = super.handleMessageRenderFinished(rawData)
        viewModelScope.launch {
            LocalMessageCheck(this@SceneChatViewModel, rawData).check()
        }
        return result
    }

    /**
     * The photo check runs on the IO dispatcher, off the main thread.
     */
    override fun onChatReady() {
        viewModelScope.launch(Dispatchers.IO) {
            SendPhotoCheck(this@SceneChatViewModel).check()
        }
    }

    open fun onReady() {}

    /**
     * Sends the typed [text] as the chat's next ask; true as soon as the send is accepted, so the input is cleared, and
     * false when it is refused, so the input keeps it. The answer streams on after this returns.
     */
    open suspend fun sendInput(text: String, input: EditText): Boolean {
        // CompletableDeferred.complete only takes effect on its first call. A CheckSendable event
        // arriving before the send returns therefore decides the answer, and the completion after
        // the send is then ignored.
        val accepted = CompletableDeferred<Boolean>()
        viewModelScope.launch {
            val rsp = messageManager.sendInputTextMessage(text) {
                if (it is MessengerEvent.CheckSendableResEvent) accepted.complete(it.checkRes == CallSendMessageRsp.Success)
            }
            accepted.complete(rsp == CallSendMessageRsp.Success)
        }
        return accepted.await()
    }

    open fun onSceneClicked(view: View, item: WritingItem) {
        // Only the model chooser row reacts to a click; any other item is ignored.
        if (item is ModelChooseItem) {
            val questionModels = loadSceneQuestions()
            // When no activity is resumed, the popup is not shown.
            val activity = ActivityTracker.getResumedActivity() ?: return
            // the model list, at the chooser row
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            // The button rectangle is in screen coordinates. For example, a view at (40, 300)
            // measuring 200 by 60 gives Rect(40, 300, 240, 360).
            val button = Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
            // The current selection's enumFiled is passed, or -1 when nothing is selected. The
            // chosen scene is wrapped as a ModelSceneItem and handled exactly like a list click.
            ModelSelectPopup.show(view, button, questionModels, ModelSelectPopup.getSelectedModel()?.enumFiled ?: -1) {
                SceneItemClickListener(this).onItemClick(view, ModelSceneItem(it))
            }
        }
    }

    fun sendAnalytics(staticEvent: String) {
        val sessionType = args.sessionType
        // For example, sessionType -22000 logs the event with type "singleQuestionPage". Any
        // unmapped session type logs nothing.
        val analyticsType = when(sessionType) {
            -99999 -> "singleMainPage"
            -22000 -> "singleQuestionPage"
            -24000 -> "singleTranslatePage"
            else -> ""
        }
        if (analyticsType.isNotBlank()) {
            AnalyticsTracker.logNlogParams(staticEvent, "type", analyticsType)
        }
    }

    override fun onClick(v: View, data: Any) {
        onSceneClicked(v, data as WritingItem)
    }

    override val kv: MMKV
        get() = super.kv

    val isInputEnabled = ObservableBoolean(false)
    /** The page's title. */
    val pageTitle = ObservableField("")
    val inputText = ObservableField("")
    val sceneItems = MergeObservableList<Any>()

    val listeners = SparseArray<Any>().apply {
        put(10, this@SceneChatViewModel)
    }

    fun addSceneItem() {
        val initConfig = AppPreferences.instance.initConfig
        // The model chooser is added only when the multi-model switch is on; the first filtered
        // scene becomes the default, or none if the list is empty.
        if (!DeviceIdHelper.isNullOrZero(initConfig?.multiModelSwitch)) {
            val sceneModels = loadSceneQuestions()
            ModelSelectPopup.setDefaultScene(sceneModels.firstOrNull())
            sceneItems.insertItem(ModelChooseItem(sceneModels))
        }
    }

    /**
     * Scene code "119" reads sceneChat, and "120" or "124" read sceneQuestion. Any other code, or
     * a missing config, hands buildSceneList an empty list. The result is copied into a fresh
     * ArrayList for the caller.
     */
    fun loadSceneQuestions(): ArrayList<ModelScene> {
        val sceneCode = getSceneCode()
        val modelConf = AppPreferences.instance.initConfig?.multiModelConf
        val scenes = when(sceneCode) {
            // Chat entrance models
            "119" -> {
                modelConf?.sceneChat
            }
            // Single question entrance models
            "120", "124" -> {
                modelConf?.sceneQuestion
            }
            else -> null
        }
        return ArrayList<ModelScene>(ModelSelectPopup.buildSceneList(scenes ?: java.util.ArrayList(), false))
    }

    companion object {
        @JvmStatic
        suspend fun SceneChatViewModel.loadRecentMessages() {
            // An empty fetch adds nothing. Otherwise a copy of the messages is handed to
            // MessageAdder on the IO dispatcher.
            val messages = messageManager.fetchMessageList(6)
            if (messages.isNotEmpty()) {
                val msgList = ArrayList(messages)
                withContext(Dispatchers.IO) {
                    MessageAdder(this@loadRecentMessages, msgList).add()
                }
            }
        }
    }
}
