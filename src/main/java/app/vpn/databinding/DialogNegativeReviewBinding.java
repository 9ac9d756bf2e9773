/*
 * Holds the views of the negative-review dialog: an EditText for the problem text and the not-now
 * and send buttons, found by id when inflate builds the layout.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import com.google.android.material.button.MaterialButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.start.vpn.russia.R;

public final class DialogNegativeReviewBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final MaterialButton btnNotNow;
    public final MaterialButton btnSend;
    public final EditText etProblem;

    public DialogNegativeReviewBinding(ConstraintLayout rootView, MaterialButton btnNotNow, MaterialButton btnSend, EditText etProblem) {
        this.rootView = rootView;
        this.btnNotNow = btnNotNow;
        this.btnSend = btnSend;
        this.etProblem = etProblem;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogNegativeReviewBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_negative_review, null, false);
        // btnNotNow and btnSend share a type, so swapping their order here would still compile but
        // wire the buttons the wrong way round. The root must be a ConstraintLayout.
        return new DialogNegativeReviewBinding((ConstraintLayout) root, root.findViewById(R.id.btnNotNow), root.findViewById(R.id.btnSend), root.findViewById(R.id.etProblem));
    }
}
