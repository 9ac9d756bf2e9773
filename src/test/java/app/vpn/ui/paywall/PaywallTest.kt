/*
 * Drives the paywall inside MainActivity under Robolectric, with a local HTTP server answering on
 * the realtime-database port. The test fills BillingClient's product, purchase and launched-flow
 * lists. Each test first fills those lists, then opens the activity, moves to home and then to the
 * paywall with a source argument and an optional server key. It reads labels, preferences and the
 * recorded billing flows. The billing lists live on the class, not on an instance, so every test
 * in the run shares them. They are emptied before and after each test, and the stored app language
 * is reset to ru before each test.
 */
package app.vpn.ui.paywall

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import app.start.vpn.russia.R
import app.vpn.Launcher
import app.vpn.ui.MainActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import java.net.URI
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Paywall through MainActivity with the billing stand-in: unpaid by default, products and purchases only from the test. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru")
class PaywallTest {
    /**
     * Serves the server list for the activity. Stopped in stop() so the next test can bind the
     * same port.
     */
    private lateinit var server: HttpServer
    /**
     * Only assigned once a test calls startOnPaywall, hence the isInitialized check on teardown.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun serve() {
        // Only the port of the configured database URL is used; the local server listens there.
        val url = URI(RuntimeEnvironment.getApplication().getString(R.string.firebase_realtime_url))
        server = Launcher.serveServerList(url.port)
        // Emptied before any activity exists, so no product, purchase or flow from an earlier test
        // is visible at start.
        BillingClient.testProducts.clear()
        BillingClient.testPurchases.clear()
        BillingClient.launchedFlows.clear()
        // commit() writes synchronously, so the language is stored before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("VPN", Context.MODE_PRIVATE).edit()
            .putString("AppLanguage", "ru").commit()
    }

    @After
    fun stop() {
        server.stop(0)
        // Tests fail before startOnPaywall can leave controller unset; otherwise the activity is
        // driven through pause, stop and destroy.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        // FirebaseApp instances outlive the test's application, so they are cleared for the next
        // test.
        FirebaseApp.clearInstancesForTest()
        BillingClient.testProducts.clear()
        BillingClient.testPurchases.clear()
        BillingClient.launchedFlows.clear()
    }

    /**
     * Home is navigated to before the paywall, so home sits below it on the back stack for the
     * close and purchase tests. Ten idle passes after each step let loading finish, about 1 s of
     * looper time per step.
     */
    private fun startOnPaywall(source: String, serverKey: String? = null) {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(10)
        nav().navigate(R.id.homeFragment)
        idle(10)
        nav().navigate(R.id.paywallFragment, Bundle().apply { putString("source", source); putString("serverKey", serverKey) })
        idle(10)
    }

    /**
     * Each pass advances the paused main looper by 100 ms, then sleeps 30 ms of real time so
     * background threads, such as the HTTP exchange, can post their results. The default of 5
     * passes covers 500 ms of looper time.
     */
    private fun idle(times: Int = 5) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    private fun nav() = Navigation.findNavController(controller.get(), R.id.nav_host_fragment)

    /**
     * Returns the entry name of the current destination id, such as paywallFragment, so asserts
     * compare readable names.
     */
    private fun destination() = controller.get().resources.getResourceEntryName(nav().currentDestination!!.id)

    private fun prefs() = controller.get().getSharedPreferences("VPN", Context.MODE_PRIVATE)

    private fun text(id: Int) = controller.get().requireViewById<TextView>(id).text.toString()

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as not shown.
     */
    private fun shown(id: Int) = controller.get().requireViewById<View>(id).visibility == View.VISIBLE

    private fun string(id: Int, vararg args: Any) = controller.get().getString(id, *args)

    /**
     * Builds one offer with a single pricing phase, always in RUB. Prices are also given in
     * micros, so 500 ₽ is 500_000_000.
     */
    private fun offer(plan: String, token: String, period: String, price: String, micros: Long) =
        ProductDetails.SubscriptionOfferDetails(plan, token, ProductDetails.PricingPhases(
            listOf(ProductDetails.PricingPhase(price, micros, "RUB", period))))

    /** Monthly 500 ₽ and weekly 200 ₽, each with a 3-day trial offer and a no-trial plan. */
    private fun addProducts() {
        val app = RuntimeEnvironment.getApplication()
        val monthly = app.getString(R.string.subscription_monthly_plan_id)
        val weekly = app.getString(R.string.subscription_weekly_plan_id)
        // One product with six offers. The monthly and weekly plan ids each carry a P3D trial
        // offer and a base offer, and each no-trial plan id carries one offer. Tests identify the
        // bought offer only by its token, such as monthly-trial or weekly-notrial.
        BillingClient.testProducts.add(ProductDetails(app.getString(R.string.subscription_product_id), listOf(
            offer(monthly, "monthly-trial", "P3D", "0 ₽", 0),
            offer(monthly, "monthly-base", "P1M", "500 ₽", 500_000_000),
            offer(weekly, "weekly-trial", "P3D", "0 ₽", 0),
            offer(weekly, "weekly-base", "P1W", "200 ₽", 200_000_000),
            offer(app.getString(R.string.subscription_monthly_plan_id_notrial), "monthly-notrial", "P1M", "500 ₽", 500_000_000),
            offer(app.getString(R.string.subscription_weekly_plan_id_notrial), "weekly-notrial", "P1W", "200 ₽", 200_000_000),
        )))
    }

    @Test
    fun unpaidThePaywallShowsTheLayoutTextsAndStaysFree() {
        startOnPaywall("home")
        assertEquals("paywallFragment", destination())
        assertEquals(string(R.string.paywall_title), text(R.id.tvTitle))
        assertEquals(string(R.string.subscribe_without_free_trial), text(R.id.btnSubscribe))
        // With no products, the click launches no billing flow at all, which the next check relies
        // on.
        controller.get().requireViewById<View>(R.id.btnSubscribe).performClick()
        idle()
        assertTrue(BillingClient.launchedFlows.isEmpty())
        assertFalse(prefs().getBoolean("PremiumUnlocked", false))
        controller.get().requireViewById<View>(R.id.ibtnClose).performClick()
        idle()
        assertEquals("homeFragment", destination())
    }

    /**
     * The expected 37% equals one minus 500/800: the monthly price against four weekly payments of
     * 200 ₽, with 37.5 cut to a whole percent.
     */
    @Test
    fun withProductsPricesAndBenefitShowAndSubscribeReachesTheBillingFlow() {
        addProducts()
        startOnPaywall("home")
        assertEquals(string(R.string.monthly_price, "500 ₽"), text(R.id.tvMonthlyPrice))
        assertEquals(string(R.string.weekly_price, "200 ₽"), text(R.id.tvWeeklyPrice))
        // 3 дня is the P3D trial period rendered in Russian.
        assertEquals(string(R.string.monthly_free_trial, "3 дня"), text(R.id.tvMonthlyFreeTrial))
        assertEquals(string(R.string.subscription_benefit, "37%"), text(R.id.tvBenefit))
        assertTrue(shown(R.id.mcvFreeTrialSwitch))
        assertEquals(string(R.string.subscribe_without_free_trial), text(R.id.btnSubscribe))

        // Setting isChecked directly runs the switch's change listener without a click, which must
        // relabel the button.
        controller.get().requireViewById<SwitchMaterial>(R.id.switchFreeTrial).isChecked = true
        idle()
        assertEquals(string(R.string.subscribe, "3 дня"), text(R.id.btnSubscribe))
        assertTrue(shown(R.id.tvMonthlyPriceWithFreeTrial))

        controller.get().requireViewById<View>(R.id.btnSubscribe).performClick()
        idle()
        // single() fails unless exactly one flow was launched. With the trial on and Month still
        // chosen, that flow carries the monthly trial token.
        assertEquals("monthly-trial", BillingClient.launchedFlows.single().productDetailsParamsList.single().offerToken)
        // Unpaid: the flow ends USER_CANCELED and the user stays free.
        assertFalse(prefs().getBoolean("PremiumUnlocked", false))
        // No purchase was queued, so the screen must not leave the paywall.
        assertEquals("paywallFragment", destination())
    }

    /** The paywall opened for a premium server: after the purchase, home shows that server. */
    @Test
    fun aPurchaseForAPremiumServerMakesThatServerActiveOnHome() {
        addProducts()
        startOnPaywall("servers", "3")
        assertFalse(prefs().getBoolean("PremiumUnlocked", false))
        // Queued before the click, so this flow ends in a purchased state.
        BillingClient.testPurchases.add(Purchase(Purchase.PurchaseState.PURCHASED, "token", true))
        controller.get().requireViewById<View>(R.id.btnSubscribe).performClick()
        idle(10)
        // The click comes about 1 s after opening, before the 2 s highlight runs. Month is still
        // chosen, so the monthly no-trial offer is launched.
        assertEquals("monthly-notrial", BillingClient.launchedFlows.single().productDetailsParamsList.single().offerToken)
        assertTrue(prefs().getBoolean("PremiumUnlocked", false))
        assertEquals("homeFragment", destination())
        // The server key passed in becomes the active server, and home shows its name from the
        // served list.
        assertEquals("3", prefs().getString("ActiveServer", ""))
        assertEquals("Франкфурт Премиум", text(R.id.tvCountryName))
    }

    /** Bought from onboarding: home, with a premium server made active, once. */
    @Test
    fun aPurchaseFromBoardingOpensHomeWithAPremiumServer() {
        addProducts()
        startOnPaywall("boarding")
        BillingClient.testPurchases.add(Purchase(Purchase.PurchaseState.PURCHASED, "token", true))
        controller.get().requireViewById<View>(R.id.btnSubscribe).performClick()
        idle(10)
        assertEquals("homeFragment", destination())
        // From onboarding there is no server key, yet server 3 is made active.
        assertEquals("3", prefs().getString("ActiveServer", ""))
    }

    @Test
    fun theWeeklyCardWithTheTrialSwitchBuysTheWeeklyTrial() {
        addProducts()
        startOnPaywall("home")
        // The card click and the switch change happen without idling. Week must be selected
        // synchronously for the weekly trial token to be launched.
        controller.get().requireViewById<View>(R.id.mcvWeeklySubscription).performClick()
        controller.get().requireViewById<SwitchMaterial>(R.id.switchFreeTrial).isChecked = true
        controller.get().requireViewById<View>(R.id.btnSubscribe).performClick()
        idle()
        assertEquals("weekly-trial", BillingClient.launchedFlows.single().productDetailsParamsList.single().offerToken)
    }

    /** Untouched, the 2 s highlight draws Week as selected, and Subscribe buys that plan. */
    @Test
    fun untouchedSubscribeBuysTheWeeklyPlanDrawnAsSelected() {
        addProducts()
        startOnPaywall("home")
        // Twenty more passes add 2 s of looper time to the 1 s already idled, so the highlight has
        // run before the check.
        idle(20)
        assertTrue(controller.get().requireViewById<MaterialCardView>(R.id.mcvWeeklySubscription).isChecked)
        controller.get().requireViewById<View>(R.id.btnSubscribe).performClick()
        idle()
        assertEquals("weekly-notrial", BillingClient.launchedFlows.single().productDetailsParamsList.single().offerToken)
    }

    @Test
    fun onStartTheSubscriptionIsRestoredFromBillingPurchases() {
        // The purchase exists before the activity starts, so restoring it during start alone must
        // set PremiumUnlocked and relabel the button.
        BillingClient.testPurchases.add(Purchase(Purchase.PurchaseState.PURCHASED, "token", true))
        startOnPaywall("home")
        assertTrue(prefs().getBoolean("PremiumUnlocked", false))
        assertEquals(string(R.string.active_subscription), text(R.id.btnSubscribe))
    }

    @Test
    fun closingFromBoardingEndsTheFirstLaunchOnHome() {
        startOnPaywall("boarding")
        controller.get().requireViewById<View>(R.id.ibtnClose).performClick()
        idle()
        assertEquals("homeFragment", destination())
        assertFalse(prefs().getBoolean("FirstLaunch", true))
        // Closing from onboarding ends the first launch. Some server must be active, though the
        // test does not fix which one.
        assertTrue(prefs().getString("ActiveServer", "")!!.isNotEmpty())
    }
}
