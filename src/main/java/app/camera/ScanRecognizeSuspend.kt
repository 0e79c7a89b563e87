/*
 * Builds scan-log text from the given scan type and path, then hands it, with shouldCookingPage,
 * to scanRecognizeMainSuspend on the main dispatcher.
 */
package app.camera

import com.quadalio.aihomework.utils.ShareDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun scanRecognizeSuspend(
  scanPath: String,
  scanType: Int,
  vm: CameraViewModelBase,
  shouldCookingPage: Boolean
): Any? {
  val str: String = ShareDataRepository.buildScanLogText(scanType, scanPath)
  withContext(Dispatchers.Main) { scanRecognizeMainSuspend(vm, str, shouldCookingPage) }
  return kotlin.Unit
}
