// Stand-in for Firebase Realtime Database (com.google.firebase.database), not served here: reads <databaseUrl>/.json over HTTP once per listener.
package com.google.firebase.database

import com.google.firebase.FirebaseApp
import com.google.firebase.database.core.RepoInfo

/**
 * One FirebaseDatabase per database URL of an app.
 */
class FirebaseDatabaseComponent(val app: FirebaseApp) {
    private val instances = HashMap<RepoInfo, FirebaseDatabase>()

    @Synchronized
    operator fun get(repo: RepoInfo): FirebaseDatabase = instances.getOrPut(repo) { FirebaseDatabase(repo) }
}
