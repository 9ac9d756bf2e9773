// Stand-in for Firebase Realtime Database (com.google.firebase.database), not served here: reads <databaseUrl>/.json over HTTP once per listener.
package com.google.firebase.database

import com.google.firebase.FirebaseApp
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency

/**
 * Found through the ComponentDiscoveryService meta-data in the manifest, as the library's own
 * manifest declares it.
 */
class DatabaseRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(FirebaseDatabaseComponent::class.java)
            .add(Dependency.required(FirebaseApp::class.java))
            .factory { container -> FirebaseDatabaseComponent(container.get(FirebaseApp::class.java)) }
            .build()
    )
}
