// Stand-in for Firebase Realtime Database (com.google.firebase.database), not served here: reads <databaseUrl>/.json over HTTP once per listener.
package com.google.firebase.database.core

class Path(private val path: String) {
    fun isEmpty(): Boolean = path.isEmpty()
    override fun toString(): String = path
}
