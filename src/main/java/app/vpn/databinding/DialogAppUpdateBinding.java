/*
 * Holds the views of the app-update dialog (the title, the subtitle, and the not-now and update
 * buttons), found by id once when inflate builds the layout. Callers then read these fields
 * instead of searching the view tree.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.start.vpn.russia.R;

public final class DialogAppUpdateBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final MaterialButton btnNotNow;
    public final MaterialButton btnUpdate;

    public DialogAppUpdateBinding(ConstraintLayout rootView, TextView tvTitle, TextView tvSubtitle, MaterialButton btnNotNow, MaterialButton btnUpdate) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.btnNotNow = btnNotNow;
        this.btnUpdate = btnUpdate;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogAppUpdateBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root without LayoutParams from its layout_ attributes until
        // whatever holds it supplies them.
        View root = inflater.inflate(R.layout.dialog_app_update, null, false);
        // The root must be a ConstraintLayout or the cast throws, and a missing id leaves its
        // field null. The two TextViews and the two buttons share types, so swapped arguments
        // would still compile.
        return new DialogAppUpdateBinding((ConstraintLayout) root, root.findViewById(R.id.tvTitle), root.findViewById(R.id.tvSubtitle), root.findViewById(R.id.btnNotNow), root.findViewById(R.id.btnUpdate));
    }
}
