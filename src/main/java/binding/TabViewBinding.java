/*
 * Binds the tab_view layout: bind looks up its one required child and wraps it with the root.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.zipscreenlock.R;

/**
 * Binding for tab_view, the custom view of one gallery album tab.
 */
public final class TabViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tabTitle;

    private TabViewBinding(LinearLayout rootView, TextView tabTitle) {
        this.rootView = rootView;
        this.tabTitle = tabTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TabViewBinding bind(View rootView) {
        // A missing tab_title child fails here with a NullPointerException that names the
        // resource. A root that is not a LinearLayout fails at the cast below.
        int id = R.id.tab_title;
        TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
        if (tabTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new TabViewBinding((LinearLayout) rootView, tabTitle);
    }
}
