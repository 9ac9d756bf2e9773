/*
 * Marker interface that ManageAppsFragment's component is cast to before field injection.
 */
package app.vpn.ui.manageapps;

public interface ManageAppsFragment_GeneratedInjector {
}
