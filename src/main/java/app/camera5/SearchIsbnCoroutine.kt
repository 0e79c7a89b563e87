/*
 * Logs the scanned code and has the view model look it up by ISBN. It passes the book-detail
 * router and a callback that shows the response.
 */
package app.camera5

import app.chat.LogUtil2
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.data.network.model.ScanBean
import com.quadalio.aihomework.ui.camera.BaseCameraFragment

fun BaseCameraFragment.searchIsbnCoroutine(result: String?) {
    LogUtil2.e("BaseCameraFragment", "result ->$result")
    // A null code is sent as an empty string.
    cameraViewModel.searchByIsbn(
        result ?: "",
        BookIdRouteLambda.bookIdRouteInstance,
        { resultBean: Response<ScanBean>? ->
            showScanResponseCoroutine(resultBean)
        }
    )
}
