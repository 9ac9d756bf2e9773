/*
 * Holds the manage-apps screen's back button, app-list RecyclerView and loading container, found
 * by id when inflate builds the layout without a parent.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.start.vpn.russia.R;

public final class FragmentManageAppsBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageButton ibtnBack;
    public final RecyclerView rvAppList;
    /**
     * Typed as plain View, so any widget kind can sit under this id, and callers get only generic
     * View properties such as visibility without a cast.
     */
    public final View loadingContainer;

    public FragmentManageAppsBinding(ConstraintLayout rootView, ImageButton ibtnBack, RecyclerView rvAppList,
            View loadingContainer) {
        this.rootView = rootView;
        this.ibtnBack = ibtnBack;
        this.rvAppList = rvAppList;
        this.loadingContainer = loadingContainer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentManageAppsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_manage_apps, null, false);
        // The root must be a ConstraintLayout, and a missing id leaves its field null; the three
        // parameter types differ, so the order is checked by the compiler.
        return new FragmentManageAppsBinding((ConstraintLayout) root, root.findViewById(R.id.ibtnBack),
                root.findViewById(R.id.rvAppList), root.findViewById(R.id.loadingContainer));
    }
}
