/*
 * Gives one server card's views to its caller: the flag, country, IP address, workload text and
 * image, and state icon. Both inflate overloads end in bind, which casts the root to
 * MaterialCardView and finds each child by id. That lets bind also wrap a card that is already
 * inflated.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.start.vpn.russia.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding for item_server.xml, written by hand: only the views the code uses.
 */
public final class ItemServerBinding implements ViewBinding {

    public final MaterialCardView rootView;
    /**
     * Holds the same object as rootView, since bind passes the root for both.
     */
    public final MaterialCardView mcvServer;
    public final ShapeableImageView sivFlag;
    public final TextView tvCountryName;
    public final TextView tvIPAddress;
    public final TextView tvWorkLoadPercent;
    public final ImageView ivWorkLoadProgress;
    public final ImageView ivServerState;

    public ItemServerBinding(MaterialCardView rootView, MaterialCardView mcvServer, ShapeableImageView sivFlag, TextView tvCountryName, TextView tvIPAddress, TextView tvWorkLoadPercent, ImageView ivWorkLoadProgress, ImageView ivServerState) {
        this.rootView = rootView;
        this.mcvServer = mcvServer;
        this.sivFlag = sivFlag;
        this.tvCountryName = tvCountryName;
        this.tvIPAddress = tvIPAddress;
        this.tvWorkLoadPercent = tvWorkLoadPercent;
        this.ivWorkLoadProgress = ivWorkLoadProgress;
        this.ivServerState = ivServerState;
    }

    @Override
    public final MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemServerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemServerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding by hand keeps root as the card itself.
        // Attaching through inflate would return the parent and break the cast in bind.
        View root = inflater.inflate(R.layout.item_server, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemServerBinding bind(View rootView) {
        return new ItemServerBinding((MaterialCardView) rootView,
                (MaterialCardView) rootView,
                rootView.findViewById(R.id.sivFlag),
                rootView.findViewById(R.id.tvCountryName),
                rootView.findViewById(R.id.tvIPAddress),
                rootView.findViewById(R.id.tvWorkLoadPercent),
                rootView.findViewById(R.id.ivWorkLoadProgress),
                rootView.findViewById(R.id.ivServerState));
    }
}
