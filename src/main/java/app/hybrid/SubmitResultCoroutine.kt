package app.hybrid

import app.chat.LogUtil2
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.data.network.model.ScanBean
import com.quadalio.aihomework.ui.scan.ScanCodeDataManager
import kotlinx.coroutines.delay

/**
 * Handles a scan-code result. With a `bookId` in the response it is passed
 * to [doBookScrollLambda] and the scan flag is cleared after 2s; otherwise
 * the suspending [doLocalChatLambda] gets the response.
 */
suspend fun submitResultCoroutine(
    result: Response<ScanBean>?,
    doLocalChatLambda: suspend (Response<ScanBean>?) -> Unit,
    doBookScrollLambda: (String) -> Unit,
) {
    LogUtil2.e("SubmitRequirementViewModel", "result ====>$result")
    // A bookId is read only from a successful response; a null or failed result goes to the local
    // chat path.
    val bookId = when (result?.success == true) {
        true -> {
            result?.data?.book?.bookId
        }

        else -> null
    }
    bookId.let { id ->
        if (id.isNullOrEmpty()) {
            doLocalChatLambda(result)
            return@let
        }
        doBookScrollLambda(id)
        // The scan flag is cleared 2 seconds after the book scroll; on the local chat path this
        // function never clears it.
        delay(2000L)
        ScanCodeDataManager.isScanning = false
    }
}
