/*
 * Empty interface; inject casts the fragment's component to it.
 */
package app.vpn.ui.report;

public interface ReportFragment_GeneratedInjector {
}
