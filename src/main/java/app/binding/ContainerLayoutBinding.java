/*
 * Wraps the container_layout layout, whose RelativeLayout root is exposed twice: once through
 * getRoot and once as a public field. inflate builds the tree and passes it to bind. bind throws
 * when the panelLeft child is absent and otherwise builds an immutable binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.zipscreenlock.R;

public final class ContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout panelLeft;

  @NonNull
  public final RelativeLayout panelRight;

  private ContainerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout panelLeft, @NonNull RelativeLayout panelRight) {
    this.rootView = rootView;
    this.panelLeft = panelLeft;
    this.panelRight = panelRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.panelLeft;
      RelativeLayout panelLeft = ViewBindings.findChildViewById(rootView, id);
      if (panelLeft == null) {
        break missingId;
      }

      // The root fills this field, cast rather than searched, so getRoot and panelRight return the
      // same object; a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout panelRight = (RelativeLayout) rootView;

      return new ContainerLayoutBinding((RelativeLayout) rootView, panelLeft, panelRight);
    }
    // Only panelLeft is looked up, so reaching this line always means its id is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
