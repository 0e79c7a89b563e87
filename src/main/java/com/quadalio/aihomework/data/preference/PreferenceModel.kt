package com.quadalio.aihomework.data.preference

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A model whose `by preference(key, default)` properties live in the SharedPreferences file named
 * after the model's class.
 */
interface PreferenceModel {
    val context: Context

    val sharedPreferences: SharedPreferences
        get() = context.getSharedPreferences(javaClass.simpleName, Context.MODE_PRIVATE)

    fun <T> preference(key: String, default: T): ReadWriteProperty<Any?, T> = PreferenceProperty(this, key, default)
}

/** One stored value; its type is that of the default (String, Int, Long, Float or Boolean). */
class PreferenceProperty<T>(
    private val model: PreferenceModel,
    private val key: String,
    private val default: T,
) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val prefs = model.sharedPreferences
        return when (default) {
            is String -> prefs.getString(key, default) as T
            is Int -> prefs.getInt(key, default) as T
            is Long -> prefs.getLong(key, default) as T
            is Float -> prefs.getFloat(key, default) as T
            is Boolean -> prefs.getBoolean(key, default) as T
            else -> throw IllegalArgumentException("unsupported preference type for $key")
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = model.sharedPreferences.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> throw IllegalArgumentException("unsupported preference type for $key")
        }
        editor.apply()
    }
}
