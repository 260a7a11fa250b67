/*
 * Wraps the button_panel layout so callers reach its child views through typed final fields
 * instead of repeated lookups. Both inflate overloads build the view tree and hand it to bind.
 * bind looks up every required child, wraps the view under headerPanel in an
 * IncludedLoadingBinding, and passes the results to the private constructor. The binding holds
 * only final references and never changes after construction. If the layout lacks any required
 * child, bind throws instead of returning a partly filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.example.zipscreenlock.R;

public final class ButtonPanelBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private so callers reach it only through getRoot, which
   * returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id frameContainer, not from an id matching this field's name.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final AppCompatButton tertiaryButton;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final LinearLayout linearThree;

  @NonNull
  public final LinearLayout linearFour;

  @NonNull
  public final LinearLayout linearFive;

  /**
   * Same object as rootView: bind casts the root to fill this field instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout constraintInner;

  @NonNull
  public final RelativeLayout panelOne;

  @NonNull
  public final RelativeLayout panelTwo;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView captionText;

  /**
   * Nested binding that IncludedLoadingBinding.bind makes from the view found under the id
   * headerPanel.
   */
  @NonNull
  public final IncludedLoadingBinding toolbar;

  /**
   * Only bind calls this, after every lookup has returned non-null; rootView and constraintInner
   * receive the same object.
   */
  private ButtonPanelBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatButton primaryButton, @NonNull Button secondaryButton,
      @NonNull AppCompatButton tertiaryButton, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull LinearLayout linearOne,
      @NonNull LinearLayout linearTwo, @NonNull LinearLayout linearThree,
      @NonNull LinearLayout linearFour, @NonNull LinearLayout linearFive,
      @NonNull ConstraintLayout constraintInner, @NonNull RelativeLayout panelOne,
      @NonNull RelativeLayout panelTwo, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView captionText, @NonNull IncludedLoadingBinding toolbar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.linearOne = linearOne;
    this.linearTwo = linearTwo;
    this.linearThree = linearThree;
    this.linearFour = linearFour;
    this.linearFive = linearFive;
    this.constraintInner = constraintInner;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.shimmerLayout = shimmerLayout;
    this.captionText = captionText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; the false
    // flag leaves attaching to the addView call below.
    View root = inflater.inflate(R.layout.button_panel, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding that lookup's id, so
    // the code after the block runs only on failure.
    missingId: {
      id = R.id.frameContainer;
      // ViewBindings.findChildViewById searches below the root, not the root itself, and returns
      // null when no descendant has the id.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tertiaryButton;
      AppCompatButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.buttonIconOne;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.buttonIconTwo;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.linearOne;
      LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      id = R.id.linearTwo;
      LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

      id = R.id.linearThree;
      LinearLayout linearThree = ViewBindings.findChildViewById(rootView, id);
      if (linearThree == null) {
        break missingId;
      }

      id = R.id.linearFour;
      LinearLayout linearFour = ViewBindings.findChildViewById(rootView, id);
      if (linearFour == null) {
        break missingId;
      }

      id = R.id.linearFive;
      LinearLayout linearFive = ViewBindings.findChildViewById(rootView, id);
      if (linearFive == null) {
        break missingId;
      }

      // The root itself fills this field, so it is cast rather than searched for; a root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout constraintInner = (ConstraintLayout) rootView;

      id = R.id.panelOneInner;
      RelativeLayout panelOne = ViewBindings.findChildViewById(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = R.id.panelTwoInner;
      RelativeLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.headerPanel;
      // Held as a plain View because only the nested binding made on the next line needs its
      // concrete children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludedLoadingBinding binding_toolbar = IncludedLoadingBinding.bind(toolbar);

      id = R.id.captionLabel;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new ButtonPanelBinding(constraintInner, frameLayout, primaryButton,
          secondaryButton, tertiaryButton, iconOne, iconTwo, linearOne, linearTwo, linearThree,
          linearFour, linearFive, constraintInner, panelOne, panelTwo, shimmerLayout, captionText,
          binding_toolbar);
    }
    // Lookups run in a fixed order, so with both primaryButton and captionLabel absent, id holds
    // primaryButton and getResourceName puts its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
