/*
 * Empty interface; inject casts the fragment's component to it.
 */
package app.vpn.ui.serverlist;

public interface ServerListFragment_GeneratedInjector {
}
