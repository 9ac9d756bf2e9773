// Stand-in for Firebase Realtime Database (com.google.firebase.database), not served here: reads <databaseUrl>/.json over HTTP once per listener.
package com.google.firebase.database

import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * One JSON node; getValue maps it onto the class's fields by name.
 */
class DataSnapshot(val key: String?, private val json: JsonElement) {

    val children: Iterable<DataSnapshot>
        get() = when {
            json.isJsonObject -> json.asJsonObject.entrySet().map { DataSnapshot(it.key, it.value) }
            json.isJsonArray -> json.asJsonArray.mapIndexed { index, item -> DataSnapshot(index.toString(), item) }
            else -> emptyList()
        }

    fun <T> getValue(valueType: Class<T>): T? = if (json.isJsonNull) null else Gson().fromJson(json, valueType)
}
