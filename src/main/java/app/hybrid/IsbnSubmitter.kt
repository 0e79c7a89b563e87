/*
 * Sends the scanned ISBN, or an empty string when it is null, to the fragment's view model and
 * routes the response to ScanErrorHandler.
 */
package app.hybrid

import app.chat.LogUtil2
import com.quadalio.aihomework.core.hybrid.SubmitRequirementsFragment

class IsbnSubmitter(
    private val isbn: String?,
    private val fragment: SubmitRequirementsFragment,
) {
    suspend fun submit() {
        LogUtil2.d("SubmitRequirementsFragment", "result ->$isbn")
        val helper = fragment.viewModel
        val value = isbn ?: ""
        helper.fetchResponse(value, ResultCallback.INSTANCE_BOOK) { response ->
            ScanErrorHandler(fragment).handle(response)
        }
    }
}
