/*
 * Inflates or wraps the list_layout view tree and holds typed references to its required child
 * views. Either inflate overload produces a root view and hands it to bind. bind looks up each id
 * in a fixed order, stops at the first one that is missing and throws with that id's resource
 * name, and otherwise builds one instance whose field references are final. The loading section is
 * kept as an IncludedLoadingBinding rather than as a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.zipscreenlock.utils.CircleProgressView;
import com.facebook.shimmer.ShimmerFrameLayout;

import com.example.zipscreenlock.R;

public final class ListLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated tree, typed as RelativeLayout because bind casts the passed view to
     * that type; getRoot returns it.
     */
    private final RelativeLayout rootView;

    public final FrameLayout frameLayout;

    public final AppCompatButton button;

    public final CardView cardView;

    public final CircleProgressView circleProgressView;

    /**
     * imageFirst through imageSeventh hold the views with ids image_view2, 4, 5, 7, 8, 9 and 11 in
     * that order, so the ordinal in a field name does not match the number in its id.
     */
    public final ImageView imageFirst;

    public final ImageView imageSecond;

    public final ImageView imageThird;

    public final ImageView imageFourth;

    public final ImageView imageFifth;

    public final ImageView imageSixth;

    public final ImageView imageSeventh;

    /**
     * Holds the binding for the included section, not the included view itself.
     */
    public final IncludedLoadingBinding includedLayout;

    public final LinearLayout linearFirst;

    public final LinearLayout linearSecond;

    /**
     * Set from the root view itself, so it is the same object getRoot returns, not a separate
     * child.
     */
    public final RelativeLayout relativeFirst;

    public final RelativeLayout relativeSecond;

    public final RecyclerView recyclerFirst;

    public final RecyclerView recyclerSecond;

    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Private so instances come only from bind, which has checked every view for null before
     * calling it.
     */
    private ListLayoutBinding(RelativeLayout rootView, FrameLayout frameLayout,
                              AppCompatButton button, CardView cardView,
                              CircleProgressView circleProgressView, ImageView imageFirst,
                              ImageView imageSecond, ImageView imageThird,
                              ImageView imageFourth, ImageView imageFifth,
                              ImageView imageSixth, ImageView imageSeventh,
                              LinearLayout linearFirst, LinearLayout linearSecond,
                              RelativeLayout relativeFirst, RelativeLayout relativeSecond,
                              RecyclerView recyclerFirst, RecyclerView recyclerSecond,
                              ShimmerFrameLayout shimmerLayout, IncludedLoadingBinding includedLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.button = button;
        this.cardView = cardView;
        this.circleProgressView = circleProgressView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.imageSixth = imageSixth;
        this.imageSeventh = imageSeventh;
        this.linearFirst = linearFirst;
        this.linearSecond = linearSecond;
        this.relativeFirst = relativeFirst;
        this.relativeSecond = relativeSecond;
        this.recyclerFirst = recyclerFirst;
        this.recyclerSecond = recyclerSecond;
        this.shimmerLayout = shimmerLayout;
        this.includedLayout = includedLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static ListLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    public static ListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // parent's type without adding the view. The add is done explicitly below, so bind always
        // receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps an existing tree whose root is a RelativeLayout carrying all required ids; otherwise
     * it throws, so callers never get a partly filled binding.
     */
    public static ListLayoutBinding bind(View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the error.
        int id;
        // Breaking out of this labelled block skips the return and lands on the throw below, with
        // id still holding the lookup that failed. For example, if frame_layout and button are
        // found but card_view is not, id equals R.id.card_view when the block exits.
        missingId: {
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.button;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.circle_progress_view;
            CircleProgressView circleProgressView = ViewBindings.findChildViewById(rootView, id);
            if (circleProgressView == null) {
                break missingId;
            }

            id = R.id.image_view2;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.image_view4;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.image_view5;
            ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = R.id.image_view7;
            ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
            if (imageFourth == null) {
                break missingId;
            }

            id = R.id.image_view8;
            ImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
            if (imageFifth == null) {
                break missingId;
            }

            id = R.id.image_view9;
            ImageView imageSixth = ViewBindings.findChildViewById(rootView, id);
            if (imageSixth == null) {
                break missingId;
            }

            id = R.id.image_view11;
            ImageView imageSeventh = ViewBindings.findChildViewById(rootView, id);
            if (imageSeventh == null) {
                break missingId;
            }

            id = R.id.linear_layout;
            LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
            if (linearFirst == null) {
                break missingId;
            }

            id = R.id.linear_layout2;
            LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
            if (linearSecond == null) {
                break missingId;
            }

            // Not looked up by id. A root that is not a RelativeLayout fails this cast with a
            // ClassCastException, and only after the earlier lookups succeed, instead of producing
            // the missing-view error.
            RelativeLayout relativeFirst = (RelativeLayout) rootView;

            id = R.id.relative_layout3;
            RelativeLayout relativeSecond = ViewBindings.findChildViewById(rootView, id);
            if (relativeSecond == null) {
                break missingId;
            }

            id = R.id.recycler_view1;
            RecyclerView recyclerFirst = ViewBindings.findChildViewById(rootView, id);
            if (recyclerFirst == null) {
                break missingId;
            }

            id = R.id.recycler_view2;
            RecyclerView recyclerSecond = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSecond == null) {
                break missingId;
            }

            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            // The included section is found as a plain View and is handed to
            // IncludedLoadingBinding.bind only after the null check passes.
            id = R.id.included_layout;
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            IncludedLoadingBinding binding_includedLayout = IncludedLoadingBinding.bind(includedLayout);

            // relativeFirst and the cast rootView are passed as the same object.
            return new ListLayoutBinding((RelativeLayout) rootView, frameLayout, button, cardView,
                    circleProgressView, imageFirst, imageSecond, imageThird, imageFourth, imageFifth,
                    imageSixth, imageSeventh, linearFirst, linearSecond, relativeFirst, relativeSecond,
                    recyclerFirst, recyclerSecond, shimmerLayout, binding_includedLayout);
        }
        // getResourceName turns the stored int id into its full resource name, so in the case
        // traced above the message ends in id/card_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
