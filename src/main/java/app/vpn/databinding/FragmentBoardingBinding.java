/*
 * Gives the onboarding screen typed access to its pager, dot indicator and Next button. They are
 * looked up once when inflate builds fragment_boarding with no parent.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.start.vpn.russia.R;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Binding for fragment_boarding: the pager, its dots and the Next button.
 */
public final class FragmentBoardingBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ViewPager2 vpOnBoarding;
    public final DotsIndicator dotsPager;
    public final MaterialButton btnNext;

    public FragmentBoardingBinding(ConstraintLayout rootView, ViewPager2 vpOnBoarding, DotsIndicator dotsPager,
            MaterialButton btnNext) {
        this.rootView = rootView;
        this.vpOnBoarding = vpOnBoarding;
        this.dotsPager = dotsPager;
        this.btnNext = btnNext;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentBoardingBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not applied as LayoutParams at this
        // point.
        View root = inflater.inflate(R.layout.fragment_boarding, null, false);
        // The root must be a ConstraintLayout, and any id absent from the layout gives a null
        // field. Finding the views does not link the dots to the pager.
        return new FragmentBoardingBinding((ConstraintLayout) root, root.findViewById(R.id.vpOnBoarding),
                root.findViewById(R.id.dotsPager), root.findViewById(R.id.btnNext));
    }
}
