package app.vpn.ui.home

import app.vpn.core.extentions.CommonExtKt.toTimeString
import org.junit.Assert.assertEquals
import org.junit.Test

/** The countdown text on home: hours, minutes and seconds, two digits each. */
class TimerTextTest {
    @Test
    fun timerTextIsHoursMinutesSeconds() {
        assertEquals("01 : 02 : 05", toTimeString(3725))
        assertEquals("00 : 59 : 59", toTimeString(3599))
        assertEquals("00 : 00 : 00", toTimeString(0))
    }
}
