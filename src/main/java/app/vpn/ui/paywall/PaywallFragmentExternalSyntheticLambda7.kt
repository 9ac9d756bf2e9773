/*
 * Moves the paywall background image while a ValueAnimator runs; classId 0 drives horizontal
 * translation and any other value drives vertical translation.
 */
package app.vpn.ui.paywall

import android.animation.ValueAnimator

class PaywallFragmentExternalSyntheticLambda7(private val fragment: PaywallFragment, private val classId: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (classId) {
            0 -> {
                // The animator must produce Float values or the cast throws.
                fragment.imageViewBackground.translationX = (animator.animatedValue) as Float
            }
            else -> {
                fragment.imageViewBackground.translationY = (animator.animatedValue) as Float
            }
        }
    }
}
