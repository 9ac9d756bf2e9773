/*
 * Marker interface that HomeFragment's component is cast to before field injection.
 */
package app.vpn.ui.home;

public interface HomeFragment_GeneratedInjector {
}
