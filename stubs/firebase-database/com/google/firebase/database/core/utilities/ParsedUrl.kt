// Stand-in for Firebase Realtime Database (com.google.firebase.database), not served here: reads <databaseUrl>/.json over HTTP once per listener.
package com.google.firebase.database.core.utilities

import com.google.firebase.database.core.Path
import com.google.firebase.database.core.RepoInfo

class ParsedUrl(val repoInfo: RepoInfo, val path: Path)
