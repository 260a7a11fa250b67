/*
 * Binds the item_card_image layout to typed fields: inflate creates the view tree and hands its
 * root to bind, which looks up the card and both images and fails at once if any of them is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.zipscreenlock.R;

/**
 * Binding for item_card_image: a row-style thumbnail on a card, with a premium badge.
 */
public final class CardImageBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final CardView cardView;

    public final ImageView rightImage;

    public final ImageView leftImage;

    private CardImageBinding(FrameLayout rootView, CardView cardView, ImageView rightImage,
                             ImageView leftImage) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.rightImage = rightImage;
        this.leftImage = leftImage;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CardImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which bind needs; attaching is then done by hand, and a null parent with attachToParent
        // true throws NullPointerException.
        View root = inflater.inflate(R.layout.item_card_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardImageBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so breaking out leaves the id of the first missing
        // view for the message below.
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.right_image;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.left_image;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a FrameLayout.
            return new CardImageBinding((FrameLayout) rootView, cardView, rightImage, leftImage);
        }
        // getResourceName turns the numeric id into its package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
