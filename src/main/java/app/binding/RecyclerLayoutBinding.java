/*
 * Binds the recycler_layout view tree. inflate creates the root and passes it to bind, which looks
 * up five required children in order. It either returns a single binding with final references or
 * throws naming the first id it could not find. The included loading section is kept as an
 * IncludedLoadingBinding rather than as a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.example.zipscreenlock.R;

public final class RecyclerLayoutBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final FrameLayout frameLayout;

    public final RecyclerView recyclerView;

    public final LinearLayout linearLayout;

    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Wraps the view found under included_layout; reach that section's own views through this
     * binding.
     */
    public final IncludedLoadingBinding includedLayout;

    private RecyclerLayoutBinding(RelativeLayout rootView, FrameLayout frameLayout,
                                  RecyclerView recyclerView, LinearLayout linearLayout,
                                  ShimmerFrameLayout shimmerLayout, IncludedLoadingBinding includedLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
        this.shimmerLayout = shimmerLayout;
        this.includedLayout = includedLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RecyclerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent fails at addView. bind receives the inflated root
     * either way, because the inflater is never told to attach.
     */
    public static RecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No field other than rootView is taken from the root itself. The root is cast only when the
     * instance is built, so a non-RelativeLayout root fails there after every lookup has
     * succeeded.
     */
    public static RecyclerLayoutBinding bind(View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the error.
        int id;
        // On a missing view the block is left early and id still holds that view's id, e.g.
        // R.id.recycler_view if frame_layout exists but the list does not.
        missingId: {
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.included_layout;
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            IncludedLoadingBinding binding_includedLayout = IncludedLoadingBinding.bind(includedLayout);

            return new RecyclerLayoutBinding((RelativeLayout) rootView, frameLayout, recyclerView,
                    linearLayout, shimmerLayout, binding_includedLayout);
        }
        // Turns that id into its resource name so the exception text identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
