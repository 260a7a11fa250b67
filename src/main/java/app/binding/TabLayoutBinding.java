/*
 * Binds the tab_layout view tree to typed fields. inflate creates the root and passes it to bind,
 * which looks up eleven required ids in order. It throws naming the first missing one, and
 * otherwise returns an instance whose field references never change. The tab strip is a
 * CustomTabLayout and the pages use ViewPager2; the view under included_layout is kept as a plain
 * RelativeLayout rather than a nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.zipscreenlock.helper.CustomTabLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import com.example.zipscreenlock.R;

public final class TabLayoutBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final FrameLayout frameLayout;

    /**
     * Found under relative_layout1, so this is a child view, not the root itself.
     */
    public final RelativeLayout relativeFirst;

    public final ImageView imageView;

    public final LinearLayout linearLayout;

    /**
     * Found under relative_layout7.
     */
    public final RelativeLayout relativeSecond;

    public final ShimmerFrameLayout shimmerLayout;

    public final CustomTabLayout tabLayout;

    /**
     * The view under included_layout, typed as RelativeLayout, so that included section's root
     * must be a RelativeLayout.
     */
    public final RelativeLayout relativeThird;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ViewPager2 viewPager;

    /**
     * Private; only bind calls it, after confirming every argument is non-null.
     */
    private TabLayoutBinding(RelativeLayout rootView, FrameLayout frameLayout,
                             RelativeLayout relativeFirst, ImageView imageView,
                             LinearLayout linearLayout, RelativeLayout relativeSecond,
                             ShimmerFrameLayout shimmerLayout, CustomTabLayout tabLayout,
                             RelativeLayout relativeThird, TextView titleText,
                             TextView subtitleText, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.relativeFirst = relativeFirst;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.relativeSecond = relativeSecond;
        this.shimmerLayout = shimmerLayout;
        this.tabLayout = tabLayout;
        this.relativeThird = relativeThird;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static TabLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, a null parent fails at addView. Inflation never attaches, so
     * bind gets the layout root and parent only supplies layout params.
     */
    public static TabLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No field other than rootView comes from the root itself. The root is cast to RelativeLayout
     * only when the instance is built, so a wrong root type surfaces only after all lookups pass.
     */
    public static TabLayoutBinding bind(View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the error.
        int id;
        // A missing view breaks out of this block to the throw below, with id still set to that
        // view's id. For example, if tab_layout is absent the walk stops there, and
        // included_layout and the later ids are never checked.
        missingId: {
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.relative_layout1;
            RelativeLayout relativeFirst = ViewBindings.findChildViewById(rootView, id);
            if (relativeFirst == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.relative_layout7;
            RelativeLayout relativeSecond = ViewBindings.findChildViewById(rootView, id);
            if (relativeSecond == null) {
                break missingId;
            }

            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.included_layout;
            RelativeLayout relativeThird = ViewBindings.findChildViewById(rootView, id);
            if (relativeThird == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.text_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.view_pager;
            // This is the last lookup; getting past it means all eleven views exist.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new TabLayoutBinding((RelativeLayout) rootView, frameLayout, relativeFirst, imageView,
                    linearLayout, relativeSecond, shimmerLayout, tabLayout, relativeThird, titleText,
                    subtitleText, viewPager);
        }
        // Converts the failed id to its resource name so the message identifies the view, e.g. by
        // a name ending in id/tab_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
