/*
 * Wraps an already inflated notifications layout: the caller passes the root and the allow and
 * not-now buttons it found, and getRoot hands the root back.
 */
package app.vpn.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_notifications, built by NotificationsFragment itself after it checks the
 * layout's views.
 */
public final class FragmentNotificationsBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final MaterialButton btnAllow;
    public final MaterialButton btnNotNow;

    /**
     * No lookups or checks happen here, and any null passed in stays in the field. The two buttons
     * share a type, so argument order matters.
     */
    public FragmentNotificationsBinding(ConstraintLayout rootView, MaterialButton btnAllow, MaterialButton btnNotNow) {
        this.rootView = rootView;
        this.btnAllow = btnAllow;
        this.btnNotNow = btnNotNow;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
