/*
 * After suspending for one second, sets ScanCodeDataManager's scanFlag back to false.
 */
package app.hybrid

import com.quadalio.aihomework.ui.scan.ScanCodeDataManager
import com.syronix.baseutil.BaseUtilConfig

class ScanCodeFlagResetTask {
    suspend fun run() {
        BaseUtilConfig.sleepSuspend(1000L)
        ScanCodeDataManager.scanFlag = false
    }
}
