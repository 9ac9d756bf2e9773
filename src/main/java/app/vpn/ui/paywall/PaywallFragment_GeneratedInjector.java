/*
 * Empty interface; inject casts the fragment's component to this type.
 */
package app.vpn.ui.paywall;

public interface PaywallFragment_GeneratedInjector {
}
