/*
 * Converts a list of nullable strings to and from JSON array text with Gson, creating a new Gson
 * on each call.
 */
package com.welladex.mki.di.db

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {
    companion object {
        @JvmStatic
        fun fromString(value: String): List<String?> {
            // The anonymous TypeToken keeps the generic element type that erasure would otherwise
            // drop.
            val listType = object : TypeToken<List<String?>?>() {}.type
            return Gson().fromJson(value, listType)
        }

        @JvmStatic
        fun fromListString(list: List<String?>): String {
            return Gson().toJson(list)
        }
    }
}
