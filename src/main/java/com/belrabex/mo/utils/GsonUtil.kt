package com.belrabex.mo.utils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.lang.reflect.Type

object GsonUtil {

    private val gson = Gson()

    fun toJson(objectType: Any?): String {
        return gson.toJson(objectType).orEmpty()
    }

    /**
     * Null or empty input returns null, and so does JsonSyntaxException. Other exceptions reach
     * the caller.
     */
    fun fromJsonObject(json: String?, classType: Type): Any? {
        return try {
            if (json.isNullOrEmpty()) {
                return null
            }
            gson.fromJson(json, classType)
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
