/*
 * Holds the views of fragment_faq_terms_privacy: a back button, a screen-name title and a WebView,
 * found by id when inflate builds the layout.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.start.vpn.russia.R;

public final class FragmentFaqTermsPrivacyBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageButton ibtnBack;
    public final TextView tvScreenName;
    /**
     * Only the reference is kept; loading and WebView settings are left to the code that uses the
     * binding.
     */
    public final WebView webView;

    public FragmentFaqTermsPrivacyBinding(ConstraintLayout rootView, ImageButton ibtnBack, TextView tvScreenName,
            WebView webView) {
        this.rootView = rootView;
        this.ibtnBack = ibtnBack;
        this.tvScreenName = tvScreenName;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentFaqTermsPrivacyBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_faq_terms_privacy, null, false);
        // A root that is not a ConstraintLayout throws, and a missing id gives null. The three
        // arguments differ in type, so a reordering would fail to compile.
        return new FragmentFaqTermsPrivacyBinding((ConstraintLayout) root, root.findViewById(R.id.ibtnBack),
                root.findViewById(R.id.tvScreenName), root.findViewById(R.id.webView));
    }
}
