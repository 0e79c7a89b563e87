package com.quadalio.aihomework.data.database

import androidx.room.TypeConverter
import app.core.ServiceLocator
import com.google.gson.reflect.TypeToken

/**
 * A session's image list and its JSON column.
 */
class HistorySessionConverter {
    @TypeConverter
    fun fromImgListToJson(imgList: List<String>?): String? {
        return imgList?.let { ServiceLocator.gson.toJson(it) }
    }

    @TypeConverter
    fun fromJsonToImgList(json: String?): List<String>? {
        return ServiceLocator.gson.fromJson(json, object : TypeToken<List<String>>() {}.type)
    }
}
