package com.quadalio.aihomework.utils

import android.content.SharedPreferences
import androidx.core.content.edit
import com.tencent.mmkv.MMKV

class SharedPrefsMigrationCoroutine(
  private val mode: Int,
  private val kv: MMKV,
  private val key: String,
  private val sp: (String, Int) -> SharedPreferences,
) {
  suspend operator fun invoke(): Unit {
    // 防止重复触发
    if (TaskRegistry.runningJobs.putIfAbsent(key, true) == true) return
    try {
      val oldSp = sp(key, mode)
      val oldDate = oldSp.all
      if (oldDate.isNotEmpty()) {
        kv.importFromSharedPreferences(oldSp)
        // The old file is cleared only after a successful import, so a failed import keeps the
        // source data.
        oldSp.edit { clear() }
      }
    } catch (e: Exception) {
      TaskRegistry.runningJobs[key] = false
    }
  }
}
