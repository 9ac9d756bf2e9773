/*
 * Holds the root view and nav-host view of a main-screen layout. Three constructors accept three
 * different root and view shapes, and each one fixes classId. getRoot uses classId to cast
 * rootView back to the matching container, while inflate builds only the DrawerLayout form.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import app.start.vpn.russia.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityMainBinding implements ViewBinding {

    // Selects which layout this binding wraps
    public final int classId;

    public final ViewGroup rootView;
    public final View layoutNavHost;

    public ActivityMainBinding(DrawerLayout rootView, FrameLayout layoutNavHost) {
        this.classId = 0;
        this.rootView = rootView;
        this.layoutNavHost = layoutNavHost;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller must place the
        // root in a window or container itself.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // The cast throws ClassCastException unless the layout's root is a DrawerLayout.
        // findViewById gives null if the id is absent.
        return new ActivityMainBinding((DrawerLayout) root, root.findViewById(R.id.layout_nav_host));
    }

    @Override
    public final View getRoot() {
        // Ids 1 and 2 both cast to ConstraintLayout; id 2 reaches the default branch.
        switch (this.classId) {
            case 0:
                return (DrawerLayout) this.rootView;
            case 1:
                return (ConstraintLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

    public ActivityMainBinding(ConstraintLayout rootView, FrameLayout layoutNavHost, MaterialButton button,
            MaterialButton button1) {
        this.classId = 1;
        this.rootView = rootView;
        this.layoutNavHost = layoutNavHost;
    }

    public ActivityMainBinding(ConstraintLayout rootView, MaterialButton button, MaterialButton button1,
            EditText layoutNavHost) {
        this.classId = 2;
        this.rootView = rootView;
        this.layoutNavHost = layoutNavHost;
    }
}
