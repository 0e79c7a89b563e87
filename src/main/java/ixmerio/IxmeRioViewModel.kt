package ixmerio

import app.core.ServiceLocator
import app.fragment.BaseViewModel
import app.repository.DbRepository
import app.repository.NetworkRepository
import app.user.UserManager
import app.util.StorageDirs
import app.util.getStorageDir
import com.quadalio.aihomework.data.database.HistorySession
import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq
import com.quadalio.aihomework.ui.ixmerio.model.WholePageShowData
import com.quadalio.aihomework.utils.CuuidHelper
import java.io.File
import androidx.lifecycle.viewModelScope
import app.navigation.action.HomeActionArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds per-page state for the whole-page search, with crop paths kept in list order.
 */
class IxmeRioViewModel(
    private val apiServices: NetworkRepository,
    val repository: DbRepository
) : BaseViewModel() {
    val TAG: String = "WholePageNewSearchViewModel"

    companion object {
        /**
         * Each index maps to its own file in the temp directory, so a new crop for the same index
         * overwrites the old one.
         */
        @JvmStatic
        fun getTempCropPath(index: Int): String {
            return getStorageDir(StorageDirs.TEMP).absolutePath + File.separator + "wholepage_crop_temp_img_$index.jpeg"
        }
    }

    lateinit var args: WholePageNewSearchFragmentArgs
    val showData = WholePageShowData()
    val maxItems: Int = 70
    val cropPaths = ArrayList<String>()
    /**
     * Keyed by crop path, not index; isLoaded and isFailed throw when the index is outside
     * cropPaths.
     */
    val loadedMap = linkedMapOf<String, Boolean>()
    val failedMap = linkedMapOf<String, Boolean>()

    var query = ""
    var session: HistorySession? = null

    var isPending = false

    /** The page's pixels for each of its pixels as shown. */
    var scale = 1f

    /** The JPEG quality of a question's picture cut out of the page. */
    val compressQuality = 90

    fun isLoaded(index: Int) = loadedMap[cropPaths[index]]
    fun isFailed(index: Int) = failedMap[cropPaths[index]]

    /**
     * Builds the session only once; later calls just refresh its update time and store it again.
     */
    fun saveHistory() {
        if (session == null) {
            val currentTimestamp = System.currentTimeMillis()
            val localUrls = arrayListOf(showData.localUrl)

            val fromUid = UserManager.getUidString()
            // A blank uid falls back to the ad id so the record still has an owner.
            val actualFromUid = if (fromUid.isBlank()) {
                CuuidHelper.getAdId()
            } else {
                fromUid
            }

            session = HistorySession(
                sessionId = showData.pageOcrId,
                type = 11,
                title = "",
                imgList = localUrls,
                userId = actualFromUid,
                createTimestamp = currentTimestamp,
                updateTimestamp = currentTimestamp,
                ext = null
            )
        }
        session?.let {
            it.updateTimestamp = System.currentTimeMillis()
            ServiceLocator.getSessionManager().launch {
                insertSession(it)
            }
        }
    }

    /** Marks which questions' pages already hold a chat (ResultLoadCoroutine). */
    fun loadAll() {
        viewModelScope.launch { loadResults() }
    }

    /** A question cut again out of the page ([postFilePath], at [posRect]) goes to the screen (SendCropImageAction). */
    @Suppress("UNCHECKED_CAST")
    fun postPageRegion(postFilePath: String, posRect: IxmeRioReq.PageOcrInfo.QuestionRegion.PosRectangle) {
        viewModelScope.launch(block = PostPageRegionLambda(this, postFilePath, posRect, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The page's card goes into the main chat (InsertMainCardJob). */
    fun insertCardToMainChat(imgUrl: String, imgPath: String, fromHistory: Boolean, status: Int) {
        viewModelScope.launch { insertMainCard(imgUrl, imgPath, fromHistory, status) }
    }

    /** The search is left; a search still going is dropped. */
    fun stop() {
        isPending = false
        onBackClick()
    }

    /** The home screen shows its first tab. */
    fun showDefaultTab() {
        emitState(HomeActionArgs(null))
    }

    /** The page's questions could not be read: the search is left. */
    fun handleOcrFailure() = stop()

    /** The questions' pictures cut out of the page go with the search. */
    @Suppress("UNCHECKED_CAST")
    override fun onCleared() {
        ServiceLocator.appScope.launch(Dispatchers.IO, block = DeletePageFilesLambda(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The page's questions are in [showData]: the screen lays out its result (FragmentActionRouter kind 8). */
    @Suppress("UNCHECKED_CAST")
    fun showResult() {
        viewModelScope.launch(block = PostBroadcastLambda(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
