/*
 * Provides app and device facts as no-argument functions. Each instance returns the one value
 * picked by its id, recomputed on every invoke, and the companion offers one ready instance per id
 * as Java static fields.
 */
package com.quadalio.aihomework.utils

import android.net.ConnectivityManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.core.ServiceLocator
import app.dialogs.FasterAnswerDialog

@Suppress("PrivatePropertyName")
class SystemInfoProvider(
  val id: Int
) : () -> Any? {

  override fun invoke(): Any? {
    // Ids 0 to 5 give package info, Android release, model, device, SDK level and a new
    // FasterAnswerDialog each time. Any other id gives the ConnectivityManager, and !! throws if
    // the system returns none.
    return when (id) {
      0 -> ServiceLocator.appContext.packageManager
          .getPackageInfo(ServiceLocator.appContext.packageName, 0)
      1 -> Build.VERSION.RELEASE
      2 -> Build.MODEL
      3 -> Build.DEVICE
      4 -> Build.VERSION.SDK_INT
      5 -> FasterAnswerDialog()
      else -> ContextCompat.getSystemService(
        ServiceLocator.appContext,
        ConnectivityManager::class.java
      )!!
    }
  }

  companion object {

    @JvmField
    val PACKAGE_INFO = SystemInfoProvider(0)

    @JvmField
    val VERSION_RELEASE = SystemInfoProvider(1)

    @JvmField
    val DEVICE_MODEL = SystemInfoProvider(2)

    @JvmField
    val DEVICE_NAME = SystemInfoProvider(3)

    @JvmField
    val SDK_VERSION = SystemInfoProvider(4)

    @JvmField
    val NEW_INSTANCE = SystemInfoProvider(5)

    @JvmField
    val CONNECTIVITY_MANAGER = SystemInfoProvider(6)
  }

}
