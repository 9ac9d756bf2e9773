/*
 * Type that the settings fragment's Hilt component is cast to before injection.
 */
package app.vpn.ui.setting;

public interface SettingsFragment_GeneratedInjector {
}
