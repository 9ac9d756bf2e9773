/*
 * Holds the views of the language-choice dialog: a Russian row and an English row, each a
 * ConstraintLayout followed by its own state ImageView. All are found by id when inflate builds
 * the layout.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.start.vpn.russia.R;

public final class DialogChangeLanguageBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout clRussianLanguage;
    public final ImageView ivServerStateRussian;
    public final ConstraintLayout clEnglishLanguage;
    public final ImageView ivServerStateEnglish;

    public DialogChangeLanguageBinding(ConstraintLayout rootView, ConstraintLayout clRussianLanguage,
            ImageView ivServerStateRussian, ConstraintLayout clEnglishLanguage, ImageView ivServerStateEnglish) {
        this.rootView = rootView;
        this.clRussianLanguage = clRussianLanguage;
        this.ivServerStateRussian = ivServerStateRussian;
        this.clEnglishLanguage = clEnglishLanguage;
        this.ivServerStateEnglish = ivServerStateEnglish;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogChangeLanguageBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no LayoutParams from its layout_ attributes
        // here.
        View root = inflater.inflate(R.layout.dialog_change_language, null, false);
        // A ClassCastException results if the layout's root is not a ConstraintLayout, and any id
        // the layout lacks yields a null field. The Russian and English arguments share types, so
        // swapping a pair would compile and cross the rows.
        return new DialogChangeLanguageBinding((ConstraintLayout) root, root.findViewById(R.id.clRussianLanguage),
                root.findViewById(R.id.ivServerStateRussian), root.findViewById(R.id.clEnglishLanguage),
                root.findViewById(R.id.ivServerStateEnglish));
    }
}
