/*
 * Marker interface that FaqTermsPrivacyFragment's component is cast to during attach.
 */
package app.vpn.ui.home.faqtermsprivacy;

public interface FaqTermsPrivacyFragment_GeneratedInjector {
}
