// Stand-in for Firebase Realtime Database (com.google.firebase.database), not served here: reads <databaseUrl>/.json over HTTP once per listener.
package com.google.firebase.database.core.utilities

import android.net.Uri
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.core.Path
import com.google.firebase.database.core.RepoInfo

object Utilities {
    @JvmStatic
    fun parseUrl(url: String): ParsedUrl {
        val uri = Uri.parse(url)
        if (uri.scheme == null || uri.host == null) {
            throw DatabaseException("Invalid Firebase Database url specified: $url")
        }
        val port = if (uri.port == -1) "" else ":" + uri.port
        return ParsedUrl(RepoInfo(uri.scheme + "://" + uri.host + port), Path(uri.path.orEmpty().trim('/')))
    }
}
