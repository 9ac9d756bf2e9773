/*
 * Type that the splash fragment's Hilt component is cast to before injection.
 */
package app.vpn.ui.splash;

public interface SplashFragment_GeneratedInjector {
}
