/*
 * Holds direct references to the settings screen's views so callers can reach them without
 * repeated lookups. inflate builds the layout without a parent, finds each child by id once and
 * hands them all to the constructor. getRoot then gives the ConstraintLayout to attach as the
 * screen's content. The fields are final, so one instance always points at one inflated tree.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.start.vpn.russia.R;

public final class FragmentSettingsBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageButton ibtnBack;
    public final ConstraintLayout clChangeLanguage;
    public final TextView tvLanguage;
    public final ConstraintLayout clSupport;
    public final TextView tvConfigureApps;
    public final TextView tvFAQ;
    public final TextView tvTermsOfUse;
    public final TextView tvPrivacyPolicy;
    public final TextView tvShare;
    public final TextView tvRateApp;

    /**
     * Takes the views in the same order inflate passes them. A wrong order would still compile
     * wherever two neighbours share a type, such as the TextViews, and would swap them without an
     * error.
     */
    public FragmentSettingsBinding(ConstraintLayout rootView, ImageButton ibtnBack, ConstraintLayout clChangeLanguage,
            TextView tvLanguage, ConstraintLayout clSupport, TextView tvConfigureApps, TextView tvFAQ,
            TextView tvTermsOfUse, TextView tvPrivacyPolicy, TextView tvShare, TextView tvRateApp) {
        this.rootView = rootView;
        this.ibtnBack = ibtnBack;
        this.clChangeLanguage = clChangeLanguage;
        this.tvLanguage = tvLanguage;
        this.clSupport = clSupport;
        this.tvConfigureApps = tvConfigureApps;
        this.tvFAQ = tvFAQ;
        this.tvTermsOfUse = tvTermsOfUse;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvShare = tvShare;
        this.tvRateApp = tvRateApp;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false returns the layout's own root. Its XML layout_
        // attributes are not turned into layout params until a container adds it.
        View root = inflater.inflate(R.layout.fragment_settings, null, false);
        return new FragmentSettingsBinding((ConstraintLayout) root, root.findViewById(R.id.ibtnBack),
                root.findViewById(R.id.clChangeLanguage), root.findViewById(R.id.tvLanguage),
                root.findViewById(R.id.clSupport), root.findViewById(R.id.tvConfigureApps),
                root.findViewById(R.id.tvFAQ), root.findViewById(R.id.tvTermsOfUse),
                root.findViewById(R.id.tvPrivacyPolicy), root.findViewById(R.id.tvShare),
                root.findViewById(R.id.tvRateApp));
    }
}
