/*
 * Holds the time-limit alert's root and its single OK button, found by id when inflate builds the
 * layout without a parent.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import com.google.android.material.button.MaterialButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.start.vpn.russia.R;

public final class DialogTimeLimitAlertBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final MaterialButton btnOk;

    public DialogTimeLimitAlertBinding(ConstraintLayout rootView, MaterialButton btnOk) {
        this.rootView = rootView;
        this.btnOk = btnOk;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogTimeLimitAlertBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_time_limit_alert, null, false);
        // Throws ClassCastException unless the root is a ConstraintLayout; a layout lacking btnOk
        // leaves the field null.
        return new DialogTimeLimitAlertBinding((ConstraintLayout) root, root.findViewById(R.id.btnOk));
    }
}
