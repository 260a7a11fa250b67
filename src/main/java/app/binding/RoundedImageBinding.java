/*
 * Wraps an item_rounded_image view: bind finds its RoundedImageView by id and stores it with the
 * FrameLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.zipscreenlock.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for item_rounded_image: one rounded wallpaper thumbnail.
 */
public final class RoundedImageBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final RoundedImageView roundedImage;

    private RoundedImageBinding(FrameLayout rootView, RoundedImageView roundedImage) {
        this.rootView = rootView;
        this.roundedImage = roundedImage;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * There is no inflate, so callers inflate the layout and pass its root here.
     */
    public static RoundedImageBinding bind(View rootView) {
        int id = R.id.rounded_image;
        RoundedImageView roundedImage = ViewBindings.findChildViewById(rootView, id);
        // A missing view throws NullPointerException naming the id's resource; a view of another
        // class fails with ClassCastException on assignment.
        if (roundedImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new RoundedImageBinding((FrameLayout) rootView, roundedImage);
    }
}
