/*
 * Wraps one row of an app list: an icon, a name and a check box under a ConstraintLayout root. The
 * three-argument inflate lets a list container supply the parent, and the constructor stores the
 * views found in that row, so each row keeps its own references.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.start.vpn.russia.R;

public final class ItemAllowedAppLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView appIcon;
    public final TextView appName;
    public final CheckBox appSelected;

    public ItemAllowedAppLayoutBinding(ConstraintLayout rootView, ImageView appIcon, TextView appName,
            CheckBox appSelected) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.appName = appName;
        this.appSelected = appSelected;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemAllowedAppLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_allowed_app_layout, parent, attachToParent);
        // Lookups run on the returned view, so each field points only at children found under that
        // view.
        return new ItemAllowedAppLayoutBinding((ConstraintLayout) root, root.findViewById(R.id.appIcon),
                root.findViewById(R.id.appName), root.findViewById(R.id.appSelected));
    }
}
