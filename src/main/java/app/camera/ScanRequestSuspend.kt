/*
 * Looks up an ISBN through the view model's network service, then logs the response on the main
 * dispatcher and takes one of two paths. A successful response with a non-empty book id goes to
 * avenueComponent; any other answer, including null, goes to onRaw.
 */
package app.camera

import app.chat.LogUtil2
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.data.network.model.ScanBean
import com.quadalio.aihomework.ui.scan.ScanCodeDataManager
import com.syronix.baseutil.BaseUtilConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun scanRequestSuspend(
  vm: CameraViewModelBase,
  scanPath: String,
  onRaw: suspend (Response<ScanBean>?) -> Unit,
  avenueComponent: (String) -> Unit
): Any? {
  val scanResult: Response<ScanBean>? =
    vm.networkService.scanIsbn(scanPath) as Response<ScanBean>?
  withContext(Dispatchers.Main) {
    LogUtil2.e("CameraFragment-CameraViewModel", "result ====>$scanResult")
    val bookId = scanResult?.data?.book?.bookId
    if (scanResult != null && scanResult.success && !bookId.isNullOrEmpty()) {
      avenueComponent(bookId)
      // Scanning is switched off only after the book id has been handed on and the 2000 ms wait
      // has passed, the same wait-then-disable order as scanFlagResetSuspend.
      BaseUtilConfig.sleepSuspend(2000L)
      ScanCodeDataManager.scanEnabled = false
    } else {
      onRaw(scanResult)
    }
  }
  return kotlin.Unit
}
