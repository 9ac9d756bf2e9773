/*
 * Sets up a separately named FirebaseApp from the app id and realtime database URL in string
 * resources, and gets a FirebaseDatabase bound to that app. The constructor first resolves the
 * database URL, using the configured one or else deriving it from the project id. It then checks
 * that the URL has no path and asks the app's database component for the instance matching the
 * parsed repo info. FirebaseApp.initializeApp rejects a name already in use, so only one instance
 * can be built per process.
 */
package app.vpn.data.firebase

import android.content.Context
import android.text.TextUtils
import app.start.vpn.russia.R
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.FirebaseDatabaseComponent
import com.google.firebase.database.core.utilities.Utilities

class RealmDatabase(context: Context) {
    val database: FirebaseDatabase
    init {
        val options = FirebaseOptions.Builder()
            .setApplicationId(context.getString(R.string.firebase_app_id))
            .setDatabaseUrl(context.getString(R.string.firebase_realtime_url))
            .build()

        // Initialize the secondary FirebaseApp
        val app = FirebaseApp.initializeApp(context, options, "ss-vpn-firebase-app")

        val url: String = if (app.options.databaseUrl != null) {
            app.options.databaseUrl!!
        } else if (app.options.projectId != null) {
            "https://" + app.options.projectId + "-default-rtdb.firebaseio.com"
        } else {
            throw DatabaseException(
                    "Failed to get FirebaseDatabase instance: Can't determine Firebase " +
                            "Database URL. Be sure to include a Project ID in your configuration."
            )
        }

        // Locks on the FirebaseDatabase class object so that the checks and the component lookup
        // run on one thread at a time.
        database = synchronized(FirebaseDatabase::class.java) {
            if (TextUtils.isEmpty(url)) {
                throw DatabaseException(
                        "Failed to get FirebaseDatabase instance: Specify DatabaseURL within "
                            + "FirebaseApp or from your getInstance() call."
                )
            }
            val component = app.get(
                FirebaseDatabaseComponent::class.java
            )
            Preconditions.checkNotNull(
                    component,
                    "Firebase Database component is not present."
            )
            val parsedUrl = Utilities.parseUrl(url)
            if (!parsedUrl.path.isEmpty()) {
                throw DatabaseException(
                        "Specified Database URL '"
                            + url
                            + "' is invalid. It should point to the root of a Firebase "
                            + "Database but it includes a path: "
                            + parsedUrl.path.toString()
                )
            }
            component[parsedUrl.repoInfo]
        }

    }
}
