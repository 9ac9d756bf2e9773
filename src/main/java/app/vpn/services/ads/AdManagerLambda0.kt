package app.vpn.services.ads

import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import app.vpn.ui.splash.SplashFragmentLambda1

import dagger.hilt.android.internal.managers.ViewComponentManager
import java.util.ArrayList
import kotlin.Triple

import kotlin.Unit

import timber.log.Timber

class AdManagerLambda0 : Function1<Any?, Unit> {
    /**
     * Captured values, used according to [index].
     */
    private val capture0: Any?
    private val capture1: Any?
    private val capture2: Any?

    private var index: Int = 0
        /**
         * Gets the index of this `Function`.
         */
        get() {
            return field
        }

    constructor(message: String, manager: AdManager, onDismissed: SplashFragmentLambda1) {
        this.capture0 = manager
        this.capture1 = message
        this.capture2 = onDismissed
        this.index = 2
    }

    constructor(capture0: Any?, capture1: Any?, capture2: Any?, index: Int) {
        this.capture0 = capture0
        this.capture1 = capture1
        this.capture2 = capture2
        this.index = index
    }

    override fun invoke(p1: Any?): Unit {
        when (index) {
            0 -> {
                val admobMessage: String = p1 as String
                val manager = capture0 as AdManager
                manager.yandexAdManager.loadAndShowBannerAd(
                    capture1 as ViewComponentManager.FragmentContextWrapper,
                    capture2 as FrameLayout,
                    AdManagerLambda2(manager, admobMessage, 0)
                )
                return Unit
            }

            1 -> {
                val admobMessage: String = p1 as String
                val manager = capture0 as AdManager
                val onDismissed = capture2 as SplashFragmentLambda1
                manager.yandexAdManager.loadAppOpenAd(
                    capture1 as FragmentActivity,
                    onDismissed,
                    AdManagerLambda0(
                        admobMessage,
                        manager,
                        onDismissed
                    )
                )
                return Unit
            }

            2 -> {
                val yandexMessage: String = p1 as String
                val message: String = (capture1 as String) + yandexMessage
                (capture0 as AdManager).analyticsFirebase.admobShowFailure(message)
                Timber.tag("AdmobManager")
                    .d(message)
                (capture2 as SplashFragmentLambda1).invoke()
                return Unit
            }

            3 -> {
                val admobError: String = p1 as String
                val manager = capture0 as AdManager
                manager.yandexAdManager.showInterstitialAd(
                    capture1 as FragmentActivity,
                    AdManagerLambda5(
                        1,
                        capture2 as Function0<Unit>
                    ),
                    AdManagerLambda2(manager, admobError, 1)
                )
                return Unit
            }
        }
    }
}
