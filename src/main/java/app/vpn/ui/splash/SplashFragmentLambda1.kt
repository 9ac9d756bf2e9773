package app.vpn.ui.splash

// The splash's onDismissed for the app open ad: the splash goes on.
class SplashFragmentLambda1(private val fragment: SplashFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.next()
    }
}
