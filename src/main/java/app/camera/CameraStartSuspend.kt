/*
 * Starts a pay-package fetch in a child coroutine of the receiver scope only when the pending flag
 * in preferences is set, then calls getPayPackages and returns Unit.
 */
package app.camera

import app.launch.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.cameraStartSuspend(vm: CameraStartViewModel): Any? {
  val boolean = AppPreferences.instance.getPendingFlag()
  if (boolean) {
    launch { vm.networkService.fetchPayPackages() }
  }
  vm.networkService.getPayPackages()
  return kotlin.Unit
}
