/*
 * Empty marker type that MainActivity's component is cast to.
 */
package app.vpn.ui;

public interface MainActivity_GeneratedInjector {
}
