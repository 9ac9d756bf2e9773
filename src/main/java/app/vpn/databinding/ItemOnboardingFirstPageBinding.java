/*
 * Binds the first onboarding page, whose only referenced view is its ConstraintLayout root.
 * inflate builds the layout without a parent and fixes classId at 0, so callers can tell this
 * page's binding from one built with another id.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.start.vpn.russia.R;

/**
 * One binding type serves both onboarding pages; classId 0 is the first page, 1 the second.
 */
public final class ItemOnboardingFirstPageBinding implements ViewBinding {

    public final int classId;
    public final ConstraintLayout rootView;

    public ItemOnboardingFirstPageBinding(ConstraintLayout rootView, int classId) {
        this.classId = classId;
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ItemOnboardingFirstPageBinding inflate(LayoutInflater inflater) {
        // Nothing is looked up beyond the root, so no child is reachable through this binding.
        View root = inflater.inflate(R.layout.item_onboarding_first_page, null, false);
        return new ItemOnboardingFirstPageBinding((ConstraintLayout) root, 0);
    }
}
