/*
 * Lets Room keep a nullable ChaseContent in one text column as JSON, using the shared
 * ServiceLocator Gson both ways.
 */
package com.quadalio.aihomework.data.database

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import app.core.ServiceLocator

/**
 * ChaseContent 与 JSON 之间的转换。
 */
class ChaseContentConverter {
    @TypeConverter
    fun fromChaseContentToJson(content: ChaseContent?): String? {
        return ServiceLocator.gson.toJson(content)
    }

    @TypeConverter
    fun fromJsonToChaseContent(json: String?): ChaseContent? {
        // A null column reads back as null.
        return ServiceLocator.gson.fromJson(json, object : TypeToken<ChaseContent>() {}.type)
    }
}
