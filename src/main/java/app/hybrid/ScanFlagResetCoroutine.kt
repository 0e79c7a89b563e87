package app.hybrid

import com.quadalio.aihomework.ui.scan.ScanCodeDataManager
import kotlinx.coroutines.delay

/** Clears the scan flag after a 2s delay. */
suspend fun scanFlagResetCoroutine() {
    // The scan flag stays set for 2 seconds, which blocks repeat scans during that window.
    delay(2000)
    ScanCodeDataManager.isScanning = false
}
