/*
 * Holds the home screen's nineteen views: the menu and share buttons, the premium area, status,
 * free-time and timer texts, and the server-state and connecting indicators. It also holds the
 * chosen-server card with flag, country, IP and load, and two banner containers. inflate finds
 * them all by id in one call and passes them to the constructor in a fixed order. That order is
 * the only link between each id and its field.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.start.vpn.russia.R;

public final class FragmentHomeBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageButton ibtnMenu;
    public final ImageButton btnShare;
    public final ConstraintLayout layoutPremium;
    public final TextView tvPremium;
    public final TextView tvStatus;
    public final TextView tvFreeTime;
    public final TextView tvTimer;
    public final ImageView ivServerState;
    public final TextView tvServerState;
    public final TextView tvConnecting;
    public final ImageView ivCursor;
    public final MaterialCardView cvServer;
    /**
     * A ShapeableImageView, so the flag can be clipped through a shape appearance rather than a
     * separate mask.
     */
    public final ShapeableImageView sivFlag;
    public final TextView tvCountryName;
    public final TextView tvIPAddress;
    public final TextView tvLoad;
    public final ImageView ivLoadIcon;
    public final MaterialCardView cvPremiumBannerContainer;
    public final FrameLayout adBannerContainer;

    /**
     * Nine of the parameters are TextView and three are plain ImageView, so a reordering here or
     * in inflate compiles silently and binds text to the wrong view. Keep both orders in step.
     */
    public FragmentHomeBinding(ConstraintLayout rootView, ImageButton ibtnMenu, ImageButton btnShare, ConstraintLayout layoutPremium, TextView tvPremium, TextView tvStatus, TextView tvFreeTime, TextView tvTimer, ImageView ivServerState, TextView tvServerState, TextView tvConnecting, ImageView ivCursor, MaterialCardView cvServer, ShapeableImageView sivFlag, TextView tvCountryName, TextView tvIPAddress, TextView tvLoad, ImageView ivLoadIcon, MaterialCardView cvPremiumBannerContainer, FrameLayout adBannerContainer) {
        this.rootView = rootView;
        this.ibtnMenu = ibtnMenu;
        this.btnShare = btnShare;
        this.layoutPremium = layoutPremium;
        this.tvPremium = tvPremium;
        this.tvStatus = tvStatus;
        this.tvFreeTime = tvFreeTime;
        this.tvTimer = tvTimer;
        this.ivServerState = ivServerState;
        this.tvServerState = tvServerState;
        this.tvConnecting = tvConnecting;
        this.ivCursor = ivCursor;
        this.cvServer = cvServer;
        this.sivFlag = sivFlag;
        this.tvCountryName = tvCountryName;
        this.tvIPAddress = tvIPAddress;
        this.tvLoad = tvLoad;
        this.ivLoadIcon = ivLoadIcon;
        this.cvPremiumBannerContainer = cvPremiumBannerContainer;
        this.adBannerContainer = adBannerContainer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes yield no LayoutParams here.
        View root = inflater.inflate(R.layout.fragment_home, null, false);
        // Each findViewById result is checked only when it is assigned to its parameter type. A
        // view of the wrong class under an id throws ClassCastException, while a missing id passes
        // null through. The root cast needs a ConstraintLayout.
        return new FragmentHomeBinding((ConstraintLayout) root, root.findViewById(R.id.ibtnMenu), root.findViewById(R.id.btnShare), root.findViewById(R.id.layoutPremium), root.findViewById(R.id.tvPremium), root.findViewById(R.id.tvStatus), root.findViewById(R.id.tvFreeTime), root.findViewById(R.id.tvTimer), root.findViewById(R.id.ivServerState), root.findViewById(R.id.tvServerState), root.findViewById(R.id.tvConnecting), root.findViewById(R.id.ivCursor), root.findViewById(R.id.cvServer), root.findViewById(R.id.sivFlag), root.findViewById(R.id.tvCountryName), root.findViewById(R.id.tvIPAddress), root.findViewById(R.id.tvLoad), root.findViewById(R.id.ivLoadIcon), root.findViewById(R.id.cvPremiumBannerContainer), root.findViewById(R.id.adBannerContainer));
    }
}
