/*
 * Binds list_header to its content layout, RecyclerView and title view; inflate builds the layout
 * detached and optionally adds it, then bind resolves the three ids in turn and throws on the
 * first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.zipscreenlock.R;

/** Binding for list_header: the theme wallpaper grid, its offline layout and the retry title. */
public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View titleText;

  private ListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull View titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that the break leaves the failing id for the message.
    missingId: {
      id = R.id.contentLayout;
      // contentLayout and titleText are plain View fields, so any view class with those ids fits;
      // only recyclerView must be a RecyclerView.
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      View titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException.
      return new ListHeaderBinding((ConstraintLayout) rootView, contentLayout, recyclerView,
          titleText);
    }
    // Turns the numeric id into its resource name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
