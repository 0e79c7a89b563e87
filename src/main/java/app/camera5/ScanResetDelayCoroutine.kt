/*
 * Waits one second, then clears the shared scanning flag.
 */
package app.camera5

import com.quadalio.aihomework.ui.scan.ScanCodeDataManager
import kotlinx.coroutines.delay

suspend fun scanResetDelayCoroutine() {
    delay(1000)
    ScanCodeDataManager.isScanning = false
}
