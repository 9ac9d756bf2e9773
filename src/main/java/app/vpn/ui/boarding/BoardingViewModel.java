/*
 * View model for the boarding screen; it adds nothing to BaseViewModel.
 */
package app.vpn.ui.boarding;

import app.vpn.core.base.BaseViewModel;

public final class BoardingViewModel extends BaseViewModel {
}
