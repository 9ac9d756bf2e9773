package app.vpn.ui.home

import android.os.CountDownTimer

import app.vpn.core.extentions.toTimeString

import com.google.android.gms.internal.ads.zzedo
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay42
import com.google.firebase.inappmessaging.display.internal.Logging

/**
 * With classId 0, owner must be a HomeFragment. Any other id expects a
 * FirebaseInAppMessagingDisplay42. Ticks come every 1000 ms.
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
            else -> {
                val task = owner as FirebaseInAppMessagingDisplay42
                // task.classId 0 reports an impression. Every other id auto-dismisses the message.
                when (task.classId) {
                    0 -> {
                        task.run {
                            // Both fields are checked because the message is read for logging and
                            // the callbacks are cast.
                            if (display.inAppMessage != null && display.callbacks != null) {
                                Logging.logi(
                                    "Impression timer onFinish for: " +
                                            display.inAppMessage.campaignMetadata.campaignId
                                )
                                (display.callbacks as zzedo).impressionDetected()
                            }
                        }
                    }
                    else -> {
                        task.run {
                            if (display.inAppMessage != null && display.callbacks != null) {
                                (display.callbacks as zzedo).messageDismissed(
                                    FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.AUTO
                                )
                            }

                            // Removal and clearing run even without callbacks, so the view is
                            // still taken down.
                            Logging.logd("Dismissing fiam")
                            display.removeDisplayedFiam(activity)
                            // With both fields cleared, a later finish on this display skips the
                            // callback blocks.
                            display.inAppMessage = null
                            display.callbacks = null
                        }
                    }
                }
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the remainder, so 59,999 ms left shows as 59 seconds.
        val seconds = millisUntilFinished / 1000
        when (classId) {
            0 -> {
                (owner as HomeFragment).binding.tvTimer.text = toTimeString(seconds)
            }
        }
    }
}
