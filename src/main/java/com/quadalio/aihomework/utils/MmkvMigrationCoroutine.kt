package com.quadalio.aihomework.utils

import android.content.SharedPreferences
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MmkvMigrationCoroutine(
  private val defaultValue: Int,
  private val kv: MMKV,
  private val key: String,
  private val sp: (String, Int) -> SharedPreferences,
) {

  /**
   * Skips when a migration for this key already started and did not fail; the flag is rechecked
   * atomically inside.
   */
  suspend operator fun invoke() {
    if (TaskRegistry.runningJobs[key] == true) {
      return
    }

    withContext(Dispatchers.IO) {
      SharedPrefsMigrationCoroutine(defaultValue, kv, key, sp).invoke()
    }
  }
}
