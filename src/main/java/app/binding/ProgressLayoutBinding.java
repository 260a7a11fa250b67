/*
 * Binds the progress_layout view tree to typed fields, either by inflating it or by wrapping a
 * given root. bind checks each required id in turn and throws naming the first missing one. When
 * all are present it returns one instance whose field references never change. The section under
 * progress_include is wrapped by IncludedLoadingBinding before the remaining lookups run.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.zipscreenlock.utils.CircleProgressView;
import com.facebook.shimmer.ShimmerFrameLayout;

import com.example.zipscreenlock.R;

public final class ProgressLayoutBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final FrameLayout frameLayout;

    public final CircleProgressView circleProgressView;

    /**
     * firstImage, secondImage, thirdImage and fourthImage map to ids image_view3, image_view5,
     * image_view6 and image_view8.
     */
    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    /**
     * Binding for the progress_include section rather than its view.
     */
    public final IncludedLoadingBinding includedLayout;

    public final ImageView fourthImage;

    public final LinearLayout linearLayout;

    /**
     * Same object as the root; bind sets it by casting the root, not by an id lookup.
     */
    public final RelativeLayout relativeLayout;

    public final ShimmerFrameLayout shimmerLayout;

    private ProgressLayoutBinding(RelativeLayout rootView, FrameLayout frameLayout,
                                  CircleProgressView circleProgressView, ImageView firstImage, ImageView secondImage,
                                  ImageView thirdImage, IncludedLoadingBinding includedLayout,
                                  ImageView fourthImage, LinearLayout linearLayout,
                                  RelativeLayout relativeLayout, ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.circleProgressView = circleProgressView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.includedLayout = includedLayout;
        this.fourthImage = fourthImage;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ProgressLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Inflation itself never attaches, so
     * bind always receives the layout root and parent only supplies layout params.
     */
    public static ProgressLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.progress_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressLayoutBinding bind(View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the error.
        int id;
        // Any failed lookup breaks out to the throw below, with id left at the missing view's id.
        missingId: {
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.circle_progress_view;
            CircleProgressView circleProgressView = ViewBindings.findChildViewById(rootView, id);
            if (circleProgressView == null) {
                break missingId;
            }

            id = R.id.image_view3;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.image_view5;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.image_view6;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            // The include is looked up under progress_include, not included_layout as in
            // ListLayoutBinding and RecyclerLayoutBinding, so the layout must use this id.
            id = R.id.progress_include;
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            // Binding the included section happens before image_view8 is looked up, so anything
            // thrown by IncludedLoadingBinding.bind surfaces ahead of a later missing view.
            IncludedLoadingBinding binding_includedLayout = IncludedLoadingBinding.bind(includedLayout);

            id = R.id.image_view8;
            ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
            if (fourthImage == null) {
                break missingId;
            }

            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with a ClassCastException, and
            // only after the earlier lookups succeed.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;

            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            return new ProgressLayoutBinding((RelativeLayout) rootView, frameLayout, circleProgressView,
                    firstImage, secondImage, thirdImage, binding_includedLayout, fourthImage, linearLayout,
                    relativeLayout, shimmerLayout);
        }
        // Converts the failed id to its resource name for the message; for example, a missing
        // image_view6 is reported by its full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
