package ixmerio

import app.core.ServiceLocator
import app.fragment.BaseViewModel
import app.repository.DbRepository
import app.repository.NetworkRepository
import app.user.UserManager
import app.util.StorageDirs
import app.util.getStorageDir
import com.quadalio.aihomework.data.database.HistorySession
import com.quadalio.aihomework.ui.ixmerio.model.WholePageShowData
import com.quadalio.aihomework.utils.CuuidHelper
import java.io.File
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds per-page state for the whole-page search, with crop paths kept in list order.
 */
class IxmeRioViewModel(
    private val apiServices: NetworkRepository,
    private val repository: DbRepository
) : BaseViewModel() {
    val TAG: String = "WholePageNewSearchViewModel"

    companion object {
        /**
         * Each index maps to its own file in the temp directory, so a new crop for the same index
         * overwrites the old one.
         */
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

    var scale = 1f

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

    /** The page's questions are in [showData]: the screen lays out its result (FragmentActionRouter kind 8). */
    @Suppress("UNCHECKED_CAST")
    fun showResult() {
        viewModelScope.launch(block = PostBroadcastLambda(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
