/*
 * Paywall ViewModel with no members of its own; all behavior comes from BaseViewModel.
 */
package app.vpn.ui.paywall;

import app.vpn.core.base.BaseViewModel;

public final class PaywallViewModel extends BaseViewModel {
}
