/*
 * Holds the views of the review prompt (a close icon and the like and dislike buttons), found by
 * id when inflate builds the layout.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import com.google.android.material.button.MaterialButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.start.vpn.russia.R;

public final class DialogReviewBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView ivClose;
    public final MaterialButton btnLike;
    public final MaterialButton btnDislike;

    public DialogReviewBinding(ConstraintLayout rootView, ImageView ivClose, MaterialButton btnLike, MaterialButton btnDislike) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.btnLike = btnLike;
        this.btnDislike = btnDislike;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogReviewBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_review, null, false);
        // Like and dislike are both MaterialButton, so arguments out of order would compile and
        // swap them. The root must be a ConstraintLayout, and missing ids give null.
        return new DialogReviewBinding((ConstraintLayout) root, root.findViewById(R.id.ivClose), root.findViewById(R.id.btnLike), root.findViewById(R.id.btnDislike));
    }
}
