package com.dradenor.gson

import com.google.gson.Gson

/** One shared Gson, and conversions that give a plain result instead of throwing. */
object GsonUtils {

    private val gson = Gson()

    @JvmStatic
    fun getInstance(): Gson = gson

    /** [value] as JSON; "" when it cannot be written. */
    @JvmStatic
    fun toJsonSafe(value: Any?): String = try {
        gson.toJson(value)
    } catch (e: Exception) {
        ""
    }

    /** [json] read as a [clazz]; null when it is empty or not valid for the class. */
    @JvmStatic
    fun <T> fromJsonSafe(json: String?, clazz: Class<T>): T? = try {
        if (json.isNullOrEmpty()) null else gson.fromJson(json, clazz)
    } catch (e: Exception) {
        null
    }
}
