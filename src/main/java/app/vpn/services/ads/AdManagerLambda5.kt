package app.vpn.services.ads

// Runs the app's callback once the interstitial is closed; index tells the call site apart
// (0 AdMob, 1 Yandex after AdMob, 2 Yandex).
class AdManagerLambda5(
    private val index: Int,
    private val onAdClosed: Function0<Unit>,
) : Function0<Unit> {

    override fun invoke(): Unit {
        onAdClosed.invoke()
    }
}
