/*
 * Inflates recycler_only and exposes its RecyclerView; there is no separate bind, so inflate
 * itself finds rv_image_by_folder and wraps the FrameLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.zipscreenlock.R;

/**
 * Binding for recycler_only: the image grid of one gallery album.
 */
public final class RecyclerOnlyBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final RecyclerView recyclerView;

    private RecyclerOnlyBinding(FrameLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static RecyclerOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated detached so root is the layout's own root; it is added to parent only when
        // asked, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.recycler_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing rv_image_by_folder throws NullPointerException with its resource name, after
        // the root may already have been added to parent.
        int id = R.id.rv_image_by_folder;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new RecyclerOnlyBinding((FrameLayout) root, recyclerView);
    }
}
