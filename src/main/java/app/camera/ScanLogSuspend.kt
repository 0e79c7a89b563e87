/*
 * Builds scan-log text for scan type 0 and the given path, then passes it to scanLogMainSuspend on
 * the main dispatcher.
 */
package app.camera

import com.quadalio.aihomework.utils.ShareDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun scanLogSuspend(scanPath: String, vm: ChatViewModel): Any? {
  val scanLogText: String = ShareDataRepository.buildScanLogText(0, scanPath)
  withContext(Dispatchers.Main) { scanLogMainSuspend(vm, scanLogText) }
  return kotlin.Unit
}
