/*
 * Holds the paywall's views: the close and restore controls, a blur layer over a background image,
 * and the weekly and monthly plan cards with their prices, free-trial texts and check icons. It
 * also holds a free-trial switch card and the subscribe button. The two inflate methods build
 * fragment_paywall and hand the root to bind, which looks up every view by id. bind can also wrap
 * a root inflated elsewhere.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.start.vpn.russia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import eightbitlab.com.blurview.BlurView;

/**
 * View binding for fragment_paywall.xml, written by hand: only the views the code uses.
 */
public final class FragmentPaywallBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final BlurView blurView;
    public final MaterialButton btnSubscribe;
    public final ImageButton ibtnClose;
    public final ImageView ivBackgroundAppIcons;
    public final ImageView ivCheckMonthlyState;
    public final ImageView ivCheckWeeklyState;
    public final MaterialCardView mcvFreeTrialSwitch;
    public final MaterialCardView mcvMonthlySubscription;
    public final MaterialCardView mcvWeeklySubscription;
    public final SwitchMaterial switchFreeTrial;
    public final TextView tvBenefit;
    public final TextView tvFreeTrialSubtitle;
    public final TextView tvFreeTrialTitle;
    public final TextView tvMonthlyFreeTrial;
    public final TextView tvMonthlyPrice;
    public final TextView tvMonthlyPriceWithFreeTrial;
    public final TextView tvRestore;
    public final TextView tvTitle;
    public final TextView tvWeeklyFreeTrial;
    public final TextView tvWeeklyPrice;
    public final TextView tvWeeklyPriceWithFreeTrial;

    /**
     * Parameters run in the alphabetical order of the ids, the same order bind passes them. Eleven
     * are TextView, so a slip in either list compiles and puts a price in the wrong view.
     */
    public FragmentPaywallBinding(FrameLayout rootView, BlurView blurView, MaterialButton btnSubscribe, ImageButton ibtnClose, ImageView ivBackgroundAppIcons, ImageView ivCheckMonthlyState, ImageView ivCheckWeeklyState, MaterialCardView mcvFreeTrialSwitch, MaterialCardView mcvMonthlySubscription, MaterialCardView mcvWeeklySubscription, SwitchMaterial switchFreeTrial, TextView tvBenefit, TextView tvFreeTrialSubtitle, TextView tvFreeTrialTitle, TextView tvMonthlyFreeTrial, TextView tvMonthlyPrice, TextView tvMonthlyPriceWithFreeTrial, TextView tvRestore, TextView tvTitle, TextView tvWeeklyFreeTrial, TextView tvWeeklyPrice, TextView tvWeeklyPriceWithFreeTrial) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.btnSubscribe = btnSubscribe;
        this.ibtnClose = ibtnClose;
        this.ivBackgroundAppIcons = ivBackgroundAppIcons;
        this.ivCheckMonthlyState = ivCheckMonthlyState;
        this.ivCheckWeeklyState = ivCheckWeeklyState;
        this.mcvFreeTrialSwitch = mcvFreeTrialSwitch;
        this.mcvMonthlySubscription = mcvMonthlySubscription;
        this.mcvWeeklySubscription = mcvWeeklySubscription;
        this.switchFreeTrial = switchFreeTrial;
        this.tvBenefit = tvBenefit;
        this.tvFreeTrialSubtitle = tvFreeTrialSubtitle;
        this.tvFreeTrialTitle = tvFreeTrialTitle;
        this.tvMonthlyFreeTrial = tvMonthlyFreeTrial;
        this.tvMonthlyPrice = tvMonthlyPrice;
        this.tvMonthlyPriceWithFreeTrial = tvMonthlyPriceWithFreeTrial;
        this.tvRestore = tvRestore;
        this.tvTitle = tvTitle;
        this.tvWeeklyFreeTrial = tvWeeklyFreeTrial;
        this.tvWeeklyPrice = tvWeeklyPrice;
        this.tvWeeklyPriceWithFreeTrial = tvWeeklyPriceWithFreeTrial;
    }

    /**
     * Declared to return FrameLayout, so callers get the concrete root type without casting.
     */
    @Override
    public final FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent: the root gets no LayoutParams from its
     * layout_ attributes.
     */
    public static FragmentPaywallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPaywallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so the root's layout_ attributes become
        // LayoutParams. Attaching is done afterwards by addView, so the returned view is always
        // the layout root that bind needs. Example: inflate(i, container, true) adds the root to
        // container and still returns the paywall binding.
        View root = inflater.inflate(R.layout.fragment_paywall, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts the root to FrameLayout, throwing if it is another type, and looks each id up beneath
     * it. A missing id leaves null, and a view of the wrong class under an id throws
     * ClassCastException.
     */
    public static FragmentPaywallBinding bind(View rootView) {
        return new FragmentPaywallBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.blurView),
                rootView.findViewById(R.id.btnSubscribe),
                rootView.findViewById(R.id.ibtnClose),
                rootView.findViewById(R.id.ivBackgroundAppIcons),
                rootView.findViewById(R.id.ivCheckMonthlyState),
                rootView.findViewById(R.id.ivCheckWeeklyState),
                rootView.findViewById(R.id.mcvFreeTrialSwitch),
                rootView.findViewById(R.id.mcvMonthlySubscription),
                rootView.findViewById(R.id.mcvWeeklySubscription),
                rootView.findViewById(R.id.switchFreeTrial),
                rootView.findViewById(R.id.tvBenefit),
                rootView.findViewById(R.id.tvFreeTrialSubtitle),
                rootView.findViewById(R.id.tvFreeTrialTitle),
                rootView.findViewById(R.id.tvMonthlyFreeTrial),
                rootView.findViewById(R.id.tvMonthlyPrice),
                rootView.findViewById(R.id.tvMonthlyPriceWithFreeTrial),
                rootView.findViewById(R.id.tvRestore),
                rootView.findViewById(R.id.tvTitle),
                rootView.findViewById(R.id.tvWeeklyFreeTrial),
                rootView.findViewById(R.id.tvWeeklyPrice),
                rootView.findViewById(R.id.tvWeeklyPriceWithFreeTrial));
    }
}
