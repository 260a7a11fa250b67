/*
 * Binds the settings_layout view tree to typed fields. inflate builds the root and hands it to
 * bind, which checks twenty-four required ids in a fixed order. The first missing id stops the
 * walk and is reported by its resource name in a thrown exception; if all are present, a single
 * instance with final references is returned. The view under included_layout is kept as a plain
 * RelativeLayout, not wrapped in another binding, and relativeFirst is simply the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.example.zipscreenlock.R;

public final class SettingsLayoutBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Read from the view with id text_heading.
     */
    public final TextView titleText;

    public final FrameLayout frameLayout;

    /**
     * imageFirst to imageFourth come from image_view1, image_view10, image_view11 and
     * image_view12; appImageFirst and appImageSecond come from app_image_view1 and
     * app_image_view2.
     */
    public final ImageView imageFirst;

    /**
     * linearFirst is found under linear_layout1 and linearSecond under linear_layout.
     */
    public final LinearLayout linearFirst;

    public final ImageView imageSecond;

    public final AppCompatImageView appImageFirst;

    public final ImageView imageThird;

    public final AppCompatImageView appImageSecond;

    public final ImageView imageFourth;

    public final LinearLayout linearSecond;

    /**
     * Same object as the root, set by casting rather than by id.
     */
    public final RelativeLayout relativeFirst;

    /**
     * relativeSecond through relativeSeventh map to relative_layout2, 4, 5, 6, 8 and 9.
     */
    public final RelativeLayout relativeSecond;

    public final RelativeLayout relativeThird;

    public final RelativeLayout relativeFourth;

    public final RelativeLayout relativeFifth;

    public final RelativeLayout relativeSixth;

    public final RelativeLayout relativeSeventh;

    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Holds the view under included_layout as a plain RelativeLayout, not as a nested binding.
     */
    public final RelativeLayout relativeEighth;

    /**
     * textFirst to textFifth come from ids text1 to text5.
     */
    public final TextView textFirst;

    public final TextView textSecond;

    public final TextView textThird;

    public final TextView textFourth;

    public final TextView textFifth;

    /**
     * Typed as the platform android.widget.Switch, so the layout must declare a view of that type
     * under switch_toggle or the assignment in bind fails its cast.
     */
    public final Switch switchToggle;

    /**
     * Private so only bind can create instances, after it has checked every view.
     */
    private SettingsLayoutBinding(RelativeLayout rootView, TextView titleText,
                                  FrameLayout frameLayout, ImageView imageFirst,
                                  LinearLayout linearFirst, ImageView imageSecond,
                                  AppCompatImageView appImageFirst, ImageView imageThird,
                                  AppCompatImageView appImageSecond, ImageView imageFourth,
                                  LinearLayout linearSecond, RelativeLayout relativeFirst,
                                  RelativeLayout relativeSecond, RelativeLayout relativeThird,
                                  RelativeLayout relativeFourth, RelativeLayout relativeFifth,
                                  RelativeLayout relativeSixth, RelativeLayout relativeSeventh,
                                  ShimmerFrameLayout shimmerLayout, RelativeLayout relativeEighth,
                                  TextView textFirst, TextView textSecond,
                                  TextView textThird, TextView textFourth,
                                  TextView textFifth, Switch switchToggle) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.frameLayout = frameLayout;
        this.imageFirst = imageFirst;
        this.linearFirst = linearFirst;
        this.imageSecond = imageSecond;
        this.appImageFirst = appImageFirst;
        this.imageThird = imageThird;
        this.appImageSecond = appImageSecond;
        this.imageFourth = imageFourth;
        this.linearSecond = linearSecond;
        this.relativeFirst = relativeFirst;
        this.relativeSecond = relativeSecond;
        this.relativeThird = relativeThird;
        this.relativeFourth = relativeFourth;
        this.relativeFifth = relativeFifth;
        this.relativeSixth = relativeSixth;
        this.relativeSeventh = relativeSeventh;
        this.shimmerLayout = shimmerLayout;
        this.relativeEighth = relativeEighth;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.switchToggle = switchToggle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SettingsLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The inflater never attaches, so bind
     * always receives the layout root and parent only shapes its layout params.
     */
    public static SettingsLayoutBinding inflate(LayoutInflater inflater,
                                                ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root that must be a RelativeLayout holding every required id; it either returns a
     * fully populated binding or throws.
     */
    public static SettingsLayoutBinding bind(View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the error.
        int id;
        // Leaving this block early skips the return, and id then names the lookup that failed. For
        // instance, if everything through relative_layout5 is found but relative_layout6 is not,
        // id is R.id.relative_layout6.
        missingId: {
            id = R.id.text_heading;
            // text_heading is checked first, so a layout lacking it is reported by that id even if
            // other ids are missing too.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.image_view1;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.linear_layout1;
            LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
            if (linearFirst == null) {
                break missingId;
            }

            id = R.id.image_view10;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.app_image_view1;
            AppCompatImageView appImageFirst = ViewBindings.findChildViewById(rootView, id);
            if (appImageFirst == null) {
                break missingId;
            }

            id = R.id.image_view11;
            ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = R.id.app_image_view2;
            AppCompatImageView appImageSecond = ViewBindings.findChildViewById(rootView, id);
            if (appImageSecond == null) {
                break missingId;
            }

            id = R.id.image_view12;
            ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
            if (imageFourth == null) {
                break missingId;
            }

            id = R.id.linear_layout;
            LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
            if (linearSecond == null) {
                break missingId;
            }

            // The root cast happens mid-walk, so a non-RelativeLayout root throws
            // ClassCastException here only when the ten lookups above all succeed.
            RelativeLayout relativeFirst = (RelativeLayout) rootView;

            id = R.id.relative_layout2;
            RelativeLayout relativeSecond = ViewBindings.findChildViewById(rootView, id);
            if (relativeSecond == null) {
                break missingId;
            }

            id = R.id.relative_layout4;
            RelativeLayout relativeThird = ViewBindings.findChildViewById(rootView, id);
            if (relativeThird == null) {
                break missingId;
            }

            id = R.id.relative_layout5;
            RelativeLayout relativeFourth = ViewBindings.findChildViewById(rootView, id);
            if (relativeFourth == null) {
                break missingId;
            }

            id = R.id.relative_layout6;
            RelativeLayout relativeFifth = ViewBindings.findChildViewById(rootView, id);
            if (relativeFifth == null) {
                break missingId;
            }

            id = R.id.relative_layout8;
            RelativeLayout relativeSixth = ViewBindings.findChildViewById(rootView, id);
            if (relativeSixth == null) {
                break missingId;
            }

            id = R.id.relative_layout9;
            RelativeLayout relativeSeventh = ViewBindings.findChildViewById(rootView, id);
            if (relativeSeventh == null) {
                break missingId;
            }

            // Must be the shimmer library's container type; a plain FrameLayout under this id
            // would fail the cast.
            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            // Typed as RelativeLayout, so the included section's root element must be that type.
            id = R.id.included_layout;
            RelativeLayout relativeEighth = ViewBindings.findChildViewById(rootView, id);
            if (relativeEighth == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            id = R.id.text3;
            TextView textThird = ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }

            id = R.id.text4;
            TextView textFourth = ViewBindings.findChildViewById(rootView, id);
            if (textFourth == null) {
                break missingId;
            }

            id = R.id.text5;
            TextView textFifth = ViewBindings.findChildViewById(rootView, id);
            if (textFifth == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means every required view is
            // non-null.
            id = R.id.switch_toggle;
            Switch switchToggle = ViewBindings.findChildViewById(rootView, id);
            if (switchToggle == null) {
                break missingId;
            }

            return new SettingsLayoutBinding((RelativeLayout) rootView, titleText, frameLayout, imageFirst,
                    linearFirst, imageSecond, appImageFirst, imageThird, appImageSecond, imageFourth,
                    linearSecond, relativeFirst, relativeSecond, relativeThird, relativeFourth, relativeFifth,
                    relativeSixth, relativeSeventh, shimmerLayout, relativeEighth, textFirst, textSecond,
                    textThird, textFourth, textFifth, switchToggle);
        }
        // Resolves the failed id to its full resource name for the message, e.g. one ending in
        // id/relative_layout6 in the case traced above.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned on this path; callers receive only the exception carrying the
        // missing name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
