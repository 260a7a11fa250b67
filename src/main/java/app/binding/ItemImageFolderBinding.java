/*
 * Binds item_image_folder to typed fields for its item container, image, overlay and mark: inflate
 * creates the layout detached, optionally adds it to parent, and passes the root to bind, which
 * requires all four views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.zipscreenlock.R;

/**
 * Binding for item_image_folder: one gallery image with its selection overlay and mark.
 */
public final class ItemImageFolderBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout itemLayout;

    public final ImageView imageView;

    public final View selectedOverlay;

    public final ImageView selectedIcon;

    private ItemImageFolderBinding(FrameLayout rootView, FrameLayout itemLayout, ImageView imageView,
                                   View selectedOverlay, ImageView selectedIcon) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.imageView = imageView;
        this.selectedOverlay = selectedOverlay;
        this.selectedIcon = selectedIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemImageFolderBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot false makes inflate return the inflated root, not parent; with
        // attachToParent true a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_image_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemImageFolderBinding bind(View rootView) {
        int id;
        // Lookups run in the order item_layout, image_view, selected_overlay, selected_icon; the
        // first missing one breaks out with its id kept.
        missingId: {
            id = R.id.item_layout;
            FrameLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.selected_overlay;
            // Typed as View, so the overlay may be any view class in the layout.
            View selectedOverlay = ViewBindings.findChildViewById(rootView, id);
            if (selectedOverlay == null) {
                break missingId;
            }

            id = R.id.selected_icon;
            ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectedIcon == null) {
                break missingId;
            }

            // The root must be a FrameLayout or the cast throws ClassCastException.
            return new ItemImageFolderBinding((FrameLayout) rootView, itemLayout, imageView,
                    selectedOverlay, selectedIcon);
        }
        // Throws NullPointerException naming the resource of the first view that was not found, so
        // a layout edit that drops or renames one fails at bind time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
