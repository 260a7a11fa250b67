/*
 * Wraps the item_card_text layout, whose root CardView is the only view the binding exposes;
 * inflate builds it and bind just casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.example.zipscreenlock.R;

/**
 * Binding for item_card_text, the "see all" card at the end of a picker row. It has no child
 * fields.
 */
public final class CardTextBinding implements ViewBinding {
    private final CardView rootView;

    private CardTextBinding(CardView rootView) {
        this.rootView = rootView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static CardTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // Inflated detached so that root is the CardView itself; it is added to parent only on
        // request.
        View root = inflater.inflate(R.layout.item_card_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardTextBinding bind(View rootView) {
        // There are no lookups, so nothing can be missing; a root of another type fails the cast.
        return new CardTextBinding((CardView) rootView);
    }
}
