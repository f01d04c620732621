/*
 * Room type converters that store a list of SubElementsObject or of TemplateSubObject as a single
 * JSON string column using Gson. Each pair is symmetric: a null list becomes a null column and a
 * null column becomes a null list.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class TemplateSubDataConverter: Serializable {
    @TypeConverter
    fun fromSubElementsDataListToString(list: List<SubElementsObject?>?): String? {
        return if (list == null) {
            null
        } else {
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the full generic list type, which erasure
            // would otherwise lose, so Gson knows the element class.
            val type = object : TypeToken<List<SubElementsObject?>?>() {}.type
            gson.toJson(list, type)
        }
    }

    @TypeConverter
    fun fromSubElementsDataStringToList(json: String?): List<SubElementsObject?>? {
        if (json == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<List<SubElementsObject?>?>() {}.type
        // Gson returns null for an empty string and throws JsonSyntaxException on malformed JSON.
        return gson.fromJson(json, type)
    }


    @TypeConverter
    fun fromTemplateSubDataListToString(list: List<TemplateSubObject?>?): String? {
        return if (list == null) {
            null
        } else {
            val gson = Gson()
            val type = object : TypeToken<List<TemplateSubObject?>?>() {}.type
            gson.toJson(list, type)
        }
    }

    @TypeConverter
    fun fromTemplateSubDataStringToList(json: String?): List<TemplateSubObject?>? {
        if (json == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<List<TemplateSubObject?>?>() {}.type
        return gson.fromJson(json, type)
    }

}
