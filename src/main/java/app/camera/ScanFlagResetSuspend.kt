/*
 * Waits 2000 ms through BaseUtilConfig.sleepSuspend, then turns ScanCodeDataManager.scanEnabled
 * off and returns Unit.
 */
package app.camera

import com.quadalio.aihomework.ui.scan.ScanCodeDataManager
import com.syronix.baseutil.BaseUtilConfig

internal suspend fun scanFlagResetSuspend(): Any? {
  BaseUtilConfig.sleepSuspend(2000L)
  ScanCodeDataManager.scanEnabled = false
  return kotlin.Unit
}
