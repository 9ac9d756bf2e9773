package app.vpn.services.ads

import app.vpn.ui.MainActivityLambda10

import com.github.shadowsocks.aidl.IShadowsocksServiceCallback
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.subscription.SubscriptionServiceLambda3

import dagger.hilt.android.internal.managers.ViewComponentManager

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function1

import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.sync.MutexImpl

class AdManagerLambda8 : Function1<Any?, Any> {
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

    override fun invoke(p1: Any?): Any {
        when (index) {
            1 -> {
                val callback: IShadowsocksServiceCallback = p1 as IShadowsocksServiceCallback
                if ((capture0 as BaseService.Binder).bandwidthListeners.containsKey(callback.asBinder())) {
                    val timestamps: ArrayList<Long> = capture1 as ArrayList<Long>
                    for (timestamp in timestamps) {
                        callback.trafficPersisted(timestamp)
                    }
                }
                return Unit
            }

            2 -> {
                val profile: Profile = p1 as Profile

                val name: String? = profile.name

                val formattedAddress: String = profile.formattedAddress

                val key: Pair<String?, String> = kotlin.Pair(
                    name,
                    formattedAddress,
                )

                val remappingFunction: SubscriptionServiceLambda3 = SubscriptionServiceLambda3(
                    MainActivityLambda10(
                        1,
                        capture1 as LinkedHashSet<*>,
                        profile
                    )
                )

                return (capture0 as LinkedHashMap<Pair<String?, String>, Profile>).compute(
                    key,
                    remappingFunction
                )!!
            }

            3 -> {
                val cause: Throwable? = p1 as Throwable?
                (capture0 as HandlerContext).handler.removeCallbacks(
                    capture1 as Runnable
                )
                return Unit
            }

            0 -> {
                val admobError: String = p1 as String
                val manager = capture0 as AdManager
                manager.yandexAdManager.loadRectangleBannerAd(
                    capture1 as ViewComponentManager.FragmentContextWrapper,
                    AdManagerLambda2(manager, admobError, 2)
                )
                return Unit
            }

            else -> {
                val cause: Throwable? = p1 as Throwable?
                (capture0 as MutexImpl).unlock(
                    (capture1 as MutexImpl.CancellableContinuationWithOwner).owner
                )
                return Unit
            }
        }
    }
}
