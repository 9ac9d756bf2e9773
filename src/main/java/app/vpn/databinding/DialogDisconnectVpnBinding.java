/*
 * Holds the views of the disconnect dialog: a banner container FrameLayout plus cancel and
 * disconnect buttons, looked up once by inflate.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.material.button.MaterialButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.start.vpn.russia.R;

public final class DialogDisconnectVpnBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * Typed FrameLayout so a banner view can be added to it as a child.
     */
    public final FrameLayout admobBannerContainer;
    public final MaterialButton btnCancel;
    public final MaterialButton btnDisconnect;

    public DialogDisconnectVpnBinding(ConstraintLayout rootView, FrameLayout admobBannerContainer, MaterialButton btnCancel, MaterialButton btnDisconnect) {
        this.rootView = rootView;
        this.admobBannerContainer = admobBannerContainer;
        this.btnCancel = btnCancel;
        this.btnDisconnect = btnDisconnect;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogDisconnectVpnBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_disconnect_vpn, null, false);
        // The root must be a ConstraintLayout, and a missing id gives a null field. Cancel and
        // disconnect are both MaterialButton, so out-of-order arguments would compile yet swap
        // them.
        return new DialogDisconnectVpnBinding((ConstraintLayout) root, root.findViewById(R.id.admobBannerContainer), root.findViewById(R.id.btnCancel), root.findViewById(R.id.btnDisconnect));
    }
}
