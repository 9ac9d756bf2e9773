// Stand-in for Firebase Realtime Database (com.google.firebase.database), not served here: reads <databaseUrl>/.json over HTTP once per listener.
package com.google.firebase.database

class DatabaseError(val message: String, private val cause: Throwable? = null) {
    fun toException(): DatabaseException = DatabaseException("Firebase Database error: $message", cause)
}
