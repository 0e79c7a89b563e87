/*
 * Adapts an MMKV store to the SharedPreferences and Editor interfaces at once. Every getter and
 * put goes straight to MMKV, so edits take effect without waiting for apply or commit. String sets
 * are flattened to comma-joined strings, and change listeners are accepted but never called.
 */
package app.util

import android.content.SharedPreferences
import com.tencent.mmkv.MMKV

class MmkvPreferences(mmkvName: String, mmkv: MMKV) : SharedPreferences, SharedPreferences.Editor {
    private val kv: MMKV = mmkv

    /**
     * Returns itself, so writes are not batched and are not discarded if apply is skipped.
     */
    override fun edit(): SharedPreferences.Editor {
        return this
    }

    override fun getAll(): MutableMap<String, *> {
        val map = mutableMapOf<String, Any>()
        // Only keys with a type suffix after "@" are included; for example, "count@Int" is read
        // with getInt, while "count" or "count@Double" is left out.
        kv.allKeys()?.forEach {
            // Keys carry their value type after "@"
            if (it.contains("@")) {
                // The segment after the first "@" is used, so "a@b@Int" yields "b" and is skipped.
                when (it.split("@")[1]) {
                    String::class.simpleName -> map[it] = getString(it, "") ?: ""
                    Int::class.simpleName -> map[it] = getInt(it, 0)
                    Long::class.simpleName -> map[it] = getLong(it, 0L)
                    Float::class.simpleName -> map[it] = getFloat(it, 0f)
                    Boolean::class.simpleName -> map[it] = getBoolean(it, false)
                }
            }
        }

        return map
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return kv.getBoolean(key, defValue)
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return kv.getFloat(key, defValue)
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return kv.getInt(key, defValue)
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return kv.getLong(key, defValue)
    }

    override fun getString(key: String?, defValue: String?): String? {
        return kv.getString(key, defValue)
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        // A stored empty string becomes an empty set, and a missing key returns defValues; an
        // element containing a comma splits on read, so {"a,b"} comes back as {"a", "b"}.
        return kv.getString(key, null)?.let {
            when {
                it.isEmpty() -> mutableSetOf<String>()
                else -> it.split(",").toMutableSet()
            }
        } ?: defValues
    }

    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
        kv.putBoolean(key, value)
        return this
    }

    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
        kv.putFloat(key, value)
        return this
    }

    override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
        kv.putInt(key, value)
        return this
    }

    override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
        kv.putLong(key, value)
        return this
    }

    override fun putString(key: String?, value: String?): SharedPreferences.Editor {
        kv.putString(key, value)
        return this
    }

    override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
        // A null set is written as an empty string, which later reads back as an empty set rather
        // than defValues.
        kv.putString(key, values?.joinToString(separator = ",") ?: "")
        return this
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        // no-op
    }

    override fun remove(key: String?): SharedPreferences.Editor {
        kv.remove(key)
        return this
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        // no-op
    }

    override fun apply() {
        kv.apply()
    }

    override fun clear(): SharedPreferences.Editor {
        kv.clear()
        return this
    }

    override fun commit(): Boolean {
        return kv.commit()
    }

    override fun contains(key: String?): Boolean {
        // A null key reports false without querying MMKV.
        return key?.let {
            kv.contains(key)
        } ?: false
    }
}
