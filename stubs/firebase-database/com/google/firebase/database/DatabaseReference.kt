// Stand-in for Firebase Realtime Database (com.google.firebase.database), not served here: reads <databaseUrl>/.json over HTTP once per listener.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL

class DatabaseReference(private val databaseUrl: String) {

    /**
     * GETs the whole database on a background thread and answers on the main thread.
     */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        val handler = Handler(Looper.getMainLooper())
        Thread {
            try {
                val connection = URL("$databaseUrl/.json").openConnection() as HttpURLConnection
                val text = try {
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                        throw DatabaseException("HTTP ${connection.responseCode}")
                    }
                    connection.inputStream.bufferedReader().use { it.readText() }
                } finally {
                    connection.disconnect()
                }
                val snapshot = DataSnapshot(null, JsonParser().parse(text))
                handler.post { listener.onDataChange(snapshot) }
            } catch (e: Exception) {
                handler.post { listener.onCancelled(DatabaseError(e.toString(), e)) }
            }
        }.start()
        return listener
    }
}
