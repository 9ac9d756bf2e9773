package app.vpn.services.ads

import dagger.hilt.android.internal.managers.ViewComponentManager
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.Pair

import kotlin.Unit

class AdManagerLambda8 : Function1<Any?, Unit> {
    /**
     * Captured values, used according to [index].
     */
    private val capture0: Any?
    private val capture1: Any?

    private var index: Int = 0
        /**
         * Gets the index of this `Function`.
         */
        get() {
            return field
        }

    constructor(index: Int, capture0: Any?, capture1: Any?) {
        this.capture0 = capture0
        this.capture1 = capture1
        this.index = index
    }

    override fun invoke(p1: Any?): Unit {
        when (index) {
            0 -> {
                val admobError: String = p1 as String
                val manager = capture0 as AdManager
                manager.yandexAdManager.loadRectangleBannerAd(
                    capture1 as ViewComponentManager.FragmentContextWrapper,
                    AdManagerLambda2(manager, admobError, 2)
                )
                return Unit
            }
        }
    }
}
