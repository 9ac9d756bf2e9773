/*
 * Declares one empty interface, which adds no methods to any type implementing it.
 */
package app.vpn.ui.home.dialogchangelanguage;

public interface ChangeLanguageDialogFragment_GeneratedInjector {
}
