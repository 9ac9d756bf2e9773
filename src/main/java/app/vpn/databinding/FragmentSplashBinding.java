/*
 * Inflates the splash layout with no parent and keeps its root and version text together, so the
 * caller can fill the text and attach the root.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.start.vpn.russia.R;

/**
 * Binding for fragment_splash: the root and the version text.
 */
public final class FragmentSplashBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final TextView tvVersion;

    public FragmentSplashBinding(ConstraintLayout rootView, TextView tvVersion) {
        this.rootView = rootView;
        this.tvVersion = tvVersion;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentSplashBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_splash, null, false);
        // The cast fails if the layout's top view is not a ConstraintLayout, and an absent
        // tvVersion id leaves the field null.
        return new FragmentSplashBinding((ConstraintLayout) root, root.findViewById(R.id.tvVersion));
    }
}
