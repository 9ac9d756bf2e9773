/*
 * Receives database snapshots of the server list, turns their children into ShadowSocksServer
 * objects, sorts them by order and posts them to MainViewModel.
 */
package app.vpn.ui

import app.vpn.domain.model.ShadowSocksServer
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import timber.log.Timber

class ServerListListener(private val viewModel: MainViewModel) : ValueEventListener {

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // Children whose value is null map to null and are dropped.
        val serverList = dataSnapshot.children.mapNotNull { item -> item.getValue(ShadowSocksServer::class.java) }
        // Each change replaces the whole list, and postValue allows delivery from any thread.
        viewModel._servers.postValue(serverList.sortedWith(ServerOrderComparator()))
    }

    override fun onCancelled(databaseError: DatabaseError) {
        // Errors are only logged, so the list keeps its last value.
        Timber.tag("MainViewModel").e(databaseError.toException())
    }
}
