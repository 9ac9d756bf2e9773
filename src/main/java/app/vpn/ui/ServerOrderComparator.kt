/*
 * Sorts servers by ascending order for ServerListListener before the list is posted.
 */
package app.vpn.ui

import app.vpn.domain.model.ShadowSocksServer
import java.util.Comparator

class ServerOrderComparator : Comparator<ShadowSocksServer> {
    override fun compare(a: ShadowSocksServer, b: ShadowSocksServer): Int = compareValues(a.order, b.order)
}
