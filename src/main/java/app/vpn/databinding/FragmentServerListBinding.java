/*
 * Holds the server list screen's back button, TabLayout and server RecyclerView under a
 * LinearLayout root. The inflate methods build fragment_server_list and hand the root to bind,
 * which finds the three views by id.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.start.vpn.russia.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for fragment_server_list.xml, written by hand: only the views the code uses.
 */
public final class FragmentServerListBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageButton ibtnBack;
    public final TabLayout tabLayout;
    public final RecyclerView rvServers;

    public FragmentServerListBinding(LinearLayout rootView, ImageButton ibtnBack, TabLayout tabLayout, RecyclerView rvServers) {
        this.rootView = rootView;
        this.ibtnBack = ibtnBack;
        this.tabLayout = tabLayout;
        this.rvServers = rvServers;
    }

    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing no parent and no attach, so the root's layout_ attributes are not applied
     * here.
     */
    public static FragmentServerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentServerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for LayoutParams but always with attach off, then adds the
        // root itself, so bind always receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_server_list, parent, false);
        // A true flag with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a root inflated elsewhere: a root that is not a LinearLayout throws
     * ClassCastException, and a missing id yields null.
     */
    public static FragmentServerListBinding bind(View rootView) {
        return new FragmentServerListBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.ibtnBack),
                rootView.findViewById(R.id.tabLayout),
                rootView.findViewById(R.id.rvServers));
    }
}
