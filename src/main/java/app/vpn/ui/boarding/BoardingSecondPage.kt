/*
 * Supplies the view binding for an onboarding page by inflating its layout and confirming that the
 * poster, subtitle and title views exist before wrapping the root, failing fast otherwise.
 */
package app.vpn.ui.boarding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding
import app.start.vpn.russia.R
import app.vpn.core.base.BaseFragment
import app.vpn.databinding.ItemOnboardingFirstPageBinding

class BoardingSecondPage : BaseFragment<ItemOnboardingFirstPageBinding,BoardingViewModel>() {
    private val viewModel: BoardingViewModel by viewModels()

    override fun inflateViewBinding(): ItemOnboardingFirstPageBinding {
        // A null parent with attachToRoot false returns the layout's own root, detached from any
        // container.
        val view = layoutInflater.inflate(R.layout.item_onboarding_second_page, null, false)
        // Every required view must be present; the last checked id names the missing one
        var missingId = R.id.ivPoster
        // Checks run in the order ivPoster, tvSubtitle, tvTitle; if the poster exists but the
        // subtitle does not, missingId is tvSubtitle when control reaches the throw.
        if (ViewBindings.findChildViewById(view, R.id.ivPoster) as ImageView? != null) {
            missingId = R.id.tvSubtitle
            if (ViewBindings.findChildViewById(view, R.id.tvSubtitle) as TextView? != null) {
                missingId = R.id.tvTitle
                if (ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView? != null) {
                    return ItemOnboardingFirstPageBinding(view as ConstraintLayout, 1)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
