/*
 * Splash screen view model with no members of its own beyond BaseViewModel.
 */
package app.vpn.ui.splash;

import app.vpn.core.base.BaseViewModel;

public final class SplashViewModel extends BaseViewModel {
}
