/*
 * Binds lottie_list to its RecyclerView and its content panel: inflate builds the layout
 * unattached, optionally adds it to parent, and bind looks up recycler_view then content_layout,
 * failing on the first that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.zipscreenlock.R;

/**
 * Binding for lottie_list: an image grid and the panel shown when it is empty.
 */
public final class LottieListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final View contentLayout;

    private LottieListBinding(ConstraintLayout rootView, RecyclerView recyclerView, View contentLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LottieListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // Passing false makes inflate return the layout root itself, which bind needs; parent
        // still supplies layout params, and addView attaches the root only on request.
        View root = inflater.inflate(R.layout.lottie_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LottieListBinding bind(View rootView) {
        int id;
        // The block is left with id naming the first view not found; both views must exist for a
        // binding to be returned.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.content_layout;
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new LottieListBinding((ConstraintLayout) rootView, recyclerView, contentLayout);
        }
        // The resource name makes the exception say which id is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
