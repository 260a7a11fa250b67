/*
 * Wraps the settings_panel layout behind typed final fields. Its ConstraintLayout root holds four
 * labels, ten icons, nine RelativeLayout panels, two Switch toggles, a footer text and an included
 * header. inflate builds the tree and passes it to bind, which finds twenty-seven children in a
 * fixed order, wraps the header view in an IncludedLoadingBinding and calls the private
 * constructor. The binding holds only final references, so inflating the layout again needs a new
 * binding. If any required child is missing, bind throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.zipscreenlock.R;

public final class SettingsPanelBinding implements ViewBinding {
  /**
   * Root ConstraintLayout, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final RelativeLayout settingsPanelOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final ImageView iconSeven;

  @NonNull
  public final ImageView iconEight;

  @NonNull
  public final ImageView iconNine;

  @NonNull
  public final ImageView iconTen;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RelativeLayout panelEleven;

  @NonNull
  public final RelativeLayout panelTwelve;

  @NonNull
  public final RelativeLayout panelThirteen;

  @NonNull
  public final RelativeLayout panelFourteen;

  @NonNull
  public final RelativeLayout panelFifteen;

  @NonNull
  public final RelativeLayout panelSixteen;

  @NonNull
  public final RelativeLayout panelSeventeen;

  /**
   * Typed as the framework android.widget.Switch, so the view under switchOne must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchOne;

  @NonNull
  public final Switch switchTwo;

  @NonNull
  public final RelativeLayout panelEighteen;

  /**
   * Nested binding built by IncludedLoadingBinding.bind from the view found under the id
   * headerPanel.
   */
  @NonNull
  public final IncludedLoadingBinding headerPanel;

  /**
   * Parameters follow the lookup order in bind, with labels and icons interleaved and footerText
   * last, while the fields are declared in a different order. Keep this signature and the call in
   * bind in step when adding a view.
   */
  private SettingsPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelOne,
      @NonNull ImageView iconOne, @NonNull RelativeLayout settingsPanelOne,
      @NonNull ImageView iconTwo, @NonNull TextView labelTwo, @NonNull ImageView iconThree,
      @NonNull TextView labelThree, @NonNull ImageView iconFour, @NonNull ImageView iconFive,
      @NonNull TextView labelFour, @NonNull ImageView iconSix, @NonNull ImageView iconSeven,
      @NonNull ImageView iconEight, @NonNull ImageView iconNine, @NonNull ImageView iconTen,
      @NonNull RelativeLayout panelEleven, @NonNull RelativeLayout panelTwelve,
      @NonNull RelativeLayout panelThirteen, @NonNull RelativeLayout panelFourteen,
      @NonNull RelativeLayout panelFifteen, @NonNull RelativeLayout panelSixteen,
      @NonNull RelativeLayout panelSeventeen, @NonNull Switch switchOne, @NonNull Switch switchTwo,
      @NonNull RelativeLayout panelEighteen, @NonNull IncludedLoadingBinding headerPanel,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.labelOne = labelOne;
    this.iconOne = iconOne;
    this.settingsPanelOne = settingsPanelOne;
    this.iconTwo = iconTwo;
    this.labelTwo = labelTwo;
    this.iconThree = iconThree;
    this.labelThree = labelThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.labelFour = labelFour;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.iconEight = iconEight;
    this.iconNine = iconNine;
    this.iconTen = iconTen;
    this.panelEleven = panelEleven;
    this.panelTwelve = panelTwelve;
    this.panelThirteen = panelThirteen;
    this.panelFourteen = panelFourteen;
    this.panelFifteen = panelFifteen;
    this.panelSixteen = panelSixteen;
    this.panelSeventeen = panelSeventeen;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.panelEighteen = panelEighteen;
    this.headerPanel = headerPanel;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the false flag leaves attaching to the
    // addView call below.
    View root = inflater.inflate(R.layout.settings_panel, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPanelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Any null lookup breaks out of this labelled block with id holding that lookup's id; the
    // return inside the block is the only success path.
    missingId: {
      id = R.id.labelOne;
      // findChildViewById searches the root's descendants, not the root, and a view of the wrong
      // class under this id throws ClassCastException instead of returning null.
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.iconOne;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.settingsPanelOne;
      RelativeLayout settingsPanelOne = ViewBindings.findChildViewById(rootView, id);
      if (settingsPanelOne == null) {
        break missingId;
      }

      id = R.id.iconTwo;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.iconThree;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.iconFour;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.iconFive;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.labelFour;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.iconSix;
      ImageView iconSix = ViewBindings.findChildViewById(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      id = R.id.iconSeven;
      ImageView iconSeven = ViewBindings.findChildViewById(rootView, id);
      if (iconSeven == null) {
        break missingId;
      }

      id = R.id.iconEight;
      ImageView iconEight = ViewBindings.findChildViewById(rootView, id);
      if (iconEight == null) {
        break missingId;
      }

      id = R.id.iconNine;
      ImageView iconNine = ViewBindings.findChildViewById(rootView, id);
      if (iconNine == null) {
        break missingId;
      }

      id = R.id.iconTen;
      ImageView iconTen = ViewBindings.findChildViewById(rootView, id);
      if (iconTen == null) {
        break missingId;
      }

      id = R.id.panelEleven;
      RelativeLayout panelEleven = ViewBindings.findChildViewById(rootView, id);
      if (panelEleven == null) {
        break missingId;
      }

      id = R.id.panelTwelve;
      RelativeLayout panelTwelve = ViewBindings.findChildViewById(rootView, id);
      if (panelTwelve == null) {
        break missingId;
      }

      id = R.id.panelThirteen;
      RelativeLayout panelThirteen = ViewBindings.findChildViewById(rootView, id);
      if (panelThirteen == null) {
        break missingId;
      }

      id = R.id.panelFourteen;
      RelativeLayout panelFourteen = ViewBindings.findChildViewById(rootView, id);
      if (panelFourteen == null) {
        break missingId;
      }

      id = R.id.panelFifteen;
      RelativeLayout panelFifteen = ViewBindings.findChildViewById(rootView, id);
      if (panelFifteen == null) {
        break missingId;
      }

      id = R.id.panelSixteen;
      RelativeLayout panelSixteen = ViewBindings.findChildViewById(rootView, id);
      if (panelSixteen == null) {
        break missingId;
      }

      id = R.id.panelSeventeen;
      RelativeLayout panelSeventeen = ViewBindings.findChildViewById(rootView, id);
      if (panelSeventeen == null) {
        break missingId;
      }

      id = R.id.switchOne;
      Switch switchOne = ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = R.id.switchTwo;
      Switch switchTwo = ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = R.id.panelEighteen;
      RelativeLayout panelEighteen = ViewBindings.findChildViewById(rootView, id);
      if (panelEighteen == null) {
        break missingId;
      }

      id = R.id.headerPanel;
      // Kept as a plain View because only the nested binding needs its concrete children.
      View headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }
      // This runs before the footerText lookup, so the header binding is built even when
      // footerText later turns out to be missing.
      IncludedLoadingBinding binding_headerPanel = IncludedLoadingBinding.bind(headerPanel);

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // after all lookups have passed.
      return new SettingsPanelBinding((ConstraintLayout) rootView, labelOne, iconOne,
          settingsPanelOne, iconTwo, labelTwo, iconThree, labelThree, iconFour, iconFive, labelFour,
          iconSix, iconSeven, iconEight, iconNine, iconTen, panelEleven, panelTwelve, panelThirteen,
          panelFourteen, panelFifteen, panelSixteen, panelSeventeen, switchOne, switchTwo,
          panelEighteen, binding_headerPanel, footerText);
    }
    // The earliest failing lookup decides id: with iconTen and switchTwo both absent, the message
    // names iconTen, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
