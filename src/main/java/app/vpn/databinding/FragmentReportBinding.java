/*
 * Holds the report screen's back button and traffic text view, found by id when inflate builds
 * fragment_report.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.start.vpn.russia.R;

/**
 * Binding for fragment_report: the back button and the used-traffic text.
 */
public final class FragmentReportBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageButton ibtnBack;
    public final TextView tvUsedTrafficView;

    public FragmentReportBinding(ConstraintLayout rootView, ImageButton ibtnBack, TextView tvUsedTrafficView) {
        this.rootView = rootView;
        this.ibtnBack = ibtnBack;
        this.tvUsedTrafficView = tvUsedTrafficView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the returned view is the layout's own root, which the cast
        // below requires to be a ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_report, parent, attachToParent);
        // A missing id leaves its field null; the two views differ in type, so the compiler checks
        // their order.
        return new FragmentReportBinding((ConstraintLayout) root, root.findViewById(R.id.ibtnBack),
                root.findViewById(R.id.tvUsedTrafficView));
    }
}
