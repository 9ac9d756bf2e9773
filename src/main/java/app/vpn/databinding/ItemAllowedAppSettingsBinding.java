/*
 * Holds the views of one settings row: a title, a switch and a text field under a ConstraintLayout
 * root. inflate takes the parent and attach flag from the caller, looks each view up by id in the
 * returned view and passes them to the constructor. getRoot returns that root for the caller to
 * place.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.start.vpn.russia.R;

public final class ItemAllowedAppSettingsBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final TextView tvSwitchTitle;
    public final SwitchCompat switchView;
    public final EditText etSearch;

    public ItemAllowedAppSettingsBinding(ConstraintLayout rootView, TextView tvSwitchTitle, SwitchCompat switchView,
            EditText etSearch) {
        this.rootView = rootView;
        this.tvSwitchTitle = tvSwitchTitle;
        this.switchView = switchView;
        this.etSearch = etSearch;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemAllowedAppSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_allowed_app_settings, parent, attachToParent);
        // switchView is read as SwitchCompat, so the view with that id must be a SwitchCompat or a
        // subclass of it, or the assignment throws ClassCastException.
        return new ItemAllowedAppSettingsBinding((ConstraintLayout) root, root.findViewById(R.id.tvSwitchTitle),
                root.findViewById(R.id.switchView), root.findViewById(R.id.etSearch));
    }
}
