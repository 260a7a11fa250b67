/*
 * Wraps a view built from item_zipper with typed fields for its card and two images; bind looks
 * them up in order and throws, naming the first missing id, if any is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.zipscreenlock.R;

/**
 * Binding for item_zipper: a zipper thumbnail on a card, with a premium badge.
 */
public final class RoundedCardBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final CardView cardView;

    public final ImageView roundedImage;

    public final ImageView thumbnailImage;

    private RoundedCardBinding(FrameLayout rootView, CardView cardView, ImageView roundedImage,
                               ImageView thumbnailImage) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.roundedImage = roundedImage;
        this.thumbnailImage = thumbnailImage;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Only bind is provided, so the caller inflates the layout and passes its root.
     */
    public static RoundedCardBinding bind(View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves the id of the failing view for
        // the message below.
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.rounded_image;
            ImageView roundedImage = ViewBindings.findChildViewById(rootView, id);
            if (roundedImage == null) {
                break missingId;
            }

            id = R.id.thumbnail_image;
            ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            // Returns only once all three views are found; a root that is not a FrameLayout throws
            // ClassCastException here.
            return new RoundedCardBinding((FrameLayout) rootView, cardView, roundedImage, thumbnailImage);
        }
        // getResourceName gives the readable name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
