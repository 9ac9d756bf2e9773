// Stand-in for Firebase Realtime Database (com.google.firebase.database), not served here: reads <databaseUrl>/.json over HTTP once per listener.
package com.google.firebase.database

import com.google.firebase.database.core.RepoInfo

class FirebaseDatabase(val repoInfo: RepoInfo) {
    val reference: DatabaseReference
        get() = DatabaseReference(repoInfo.url)
}
