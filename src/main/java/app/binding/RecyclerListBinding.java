/*
 * Wraps the recycler_list_layout layout, a RelativeLayout root holding a frame container, a
 * RecyclerView, a footer row, a shimmer container and an included header that gets its own
 * binding. inflate builds the tree and passes it to bind. bind finds the five required children in
 * a fixed order and throws on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.example.zipscreenlock.R;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Filled from the id linearOne, not from an id named after this field.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Nested binding that IncludedLoadingBinding.bind makes from the view under the id headerPanel;
   * its children are reached through this field.
   */
  @NonNull
  public final IncludedLoadingBinding headerPanel;

  private RecyclerListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull RecyclerView recyclerList,
      @NonNull LinearLayout footerLayout, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull IncludedLoadingBinding headerPanel) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.recyclerList = recyclerList;
    this.footerLayout = footerLayout;
    this.shimmerLayout = shimmerLayout;
    this.headerPanel = headerPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching, when requested, is done by addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Order is frameContainer, recyclerList, linearOne, shimmerLayout, headerPanel; for example, a
    // layout lacking both recyclerList and headerPanel reports recyclerList.
    missingId: {
      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.linearOne;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.headerPanel;
      // Kept as a plain View because only the nested binding needs its concrete children.
      View headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }
      IncludedLoadingBinding binding_headerPanel = IncludedLoadingBinding.bind(headerPanel);

      // The cast needs a RelativeLayout root, otherwise ClassCastException is thrown.
      return new RecyclerListBinding((RelativeLayout) rootView, frameContainer, recyclerList,
          footerLayout, shimmerLayout, binding_headerPanel);
    }
    // id holds the first lookup that returned null when control reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
