package app.vpn.services.ads

import android.os.CountDownTimer

import kotlin.jvm.internal.Ref

import timber.log.Timber

// Gives the app open ad 5 seconds to load, ticking every second
class AdmobManagerLoadAppOpenAd2 : CountDownTimer {
    /**
     * Values captured from the app open ad request.
     */
    private val admobManager: AdmobManager
    private val loadTimeIsUp: Ref.BooleanRef
    private val onFailure: AdManagerLambda0

    constructor(
        admobManager: AdmobManager,
        loadTimeIsUp: Ref.BooleanRef,
        onFailure: AdManagerLambda0,
    ) : super(5000L, 1000L) {
        this.admobManager = admobManager
        this.loadTimeIsUp = loadTimeIsUp
        this.onFailure = onFailure
    }

    override fun onFinish() {
        loadTimeIsUp.element = true
        onFailure.invoke("Failed to load App Open: CountDownTimer Timeout and ")
        Timber.tag(if (admobManager is AdmobManager) "AdmobManager" else "StartVPN")
            .d("Failed to load App Open: CountDownTimer Timeout")
    }

    override fun onTick(millisUntilFinished: Long) {
        Timber.tag(if (admobManager is AdmobManager) "AdmobManager" else "StartVPN")
            .d("loadAppOpenAd CountDownTimer tick:${millisUntilFinished}")
    }
}
