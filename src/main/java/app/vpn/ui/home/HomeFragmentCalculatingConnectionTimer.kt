/*
 * Counts down a connection time limit in one-second ticks, writing the remaining time into the
 * home screen's timer label and stopping the VPN when the count ends. classId picks the behaviour,
 * and only 0 does anything; other ids tick and finish silently.
 */
package app.vpn.ui.home

import android.os.CountDownTimer

import app.vpn.core.extentions.CommonExtKt.toTimeString

/**
 * With classId 0, owner must be a HomeFragment. Ticks come every 1000 ms.
 */
class HomeFragmentCalculatingConnectionTimer(
    val classId: Int,
    millisInFuture: Long,
    val owner: Any
): CountDownTimer(millisInFuture, 1000){
    override fun onFinish() {
        when (classId) {
            0 -> {
                (owner as HomeFragment).binding.tvTimer.text = toTimeString(0)
                owner.stopVPN()
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the fraction, e.g. 2500 ms left shows as 2 seconds.
        val seconds = millisUntilFinished / 1000
        when (classId) {
            0 -> {
                (owner as HomeFragment).binding.tvTimer.text = toTimeString(seconds)
            }
        }
    }
}
