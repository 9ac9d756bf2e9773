/*
 * Checks that an ISO-8601 billing period becomes a day count with a noun in the chosen language.
 * Weeks count as 7 days, months as 30 and years as 365, and English always uses days.
 */
package app.vpn.ui.paywall

import org.junit.Assert.assertEquals
import org.junit.Test

/** convertBillingPeriodToDays; the benefit rule is checked on screen in PaywallTest. */
class BillingPeriodTest {
    @Test
    fun periodsBecomeDayCountsWithTheRussianPlural() {
        assertEquals("1 день", PaywallFragment.convertBillingPeriodToDays("P1D", "ru"))
        assertEquals("3 дня", PaywallFragment.convertBillingPeriodToDays("P3D", "ru"))
        assertEquals("7 дней", PaywallFragment.convertBillingPeriodToDays("P1W", "ru"))
        // Russian picks the noun from the last digits. 11 takes дней even though it ends in 1,
        // while 21 takes день like 1.
        assertEquals("11 дней", PaywallFragment.convertBillingPeriodToDays("P11D", "ru"))
        assertEquals("21 день", PaywallFragment.convertBillingPeriodToDays("P21D", "ru"))
        assertEquals("30 days", PaywallFragment.convertBillingPeriodToDays("P1M", "en"))
        assertEquals("365 days", PaywallFragment.convertBillingPeriodToDays("P1Y", "en"))
    }
}
