// Stand-in for Firebase Realtime Database (com.google.firebase.database), not served here: reads <databaseUrl>/.json over HTTP once per listener.
package com.google.firebase.database.core

/**
 * The database's scheme, host and port, e.g. http://127.0.0.1:8089.
 */
data class RepoInfo(val url: String)
