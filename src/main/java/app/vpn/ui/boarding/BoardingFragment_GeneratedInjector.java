/*
 * Empty marker type that BoardingFragment's component is cast to.
 */
package app.vpn.ui.boarding;

public interface BoardingFragment_GeneratedInjector {
}
