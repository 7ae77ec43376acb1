/*
 * Binds the bottom_sheet_product layout: an add button, back and info image buttons, an actions
 * row, and a product header that is bound through its own binding class. inflate creates the tree,
 * and bind resolves the children, failing on the first required id it cannot find. The
 * ConstraintLayout root also appears as rootProductDetail.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class BottomSheetProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonInfo;

  /**
   * Holds a nested binding rather than a view; its views are reached through this object, which
   * bind builds from the child found at R.id.productDetailHeader.
   */
  @NonNull
  public final LayoutWidgetProductHeaderBinding productDetailHeader;

  @NonNull
  public final RelativeLayout relativeLayoutActions;

  /**
   * The same object as getRoot(), taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout rootProductDetail;

  private BottomSheetProductBinding(@NonNull ConstraintLayout rootView, @NonNull Button addBtn,
      @NonNull ImageButton buttonBack, @NonNull ImageButton buttonInfo,
      @NonNull LayoutWidgetProductHeaderBinding productDetailHeader,
      @NonNull RelativeLayout relativeLayoutActions,
      @NonNull ConstraintLayout rootProductDetail) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.buttonBack = buttonBack;
    this.buttonInfo = buttonInfo;
    this.productDetailHeader = productDetailHeader;
    this.relativeLayoutActions = relativeLayoutActions;
    this.rootProductDetail = rootProductDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; a true attachToParent adds it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent child.
    missingId: {
      id = R.id.addBtn;
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonInfo;
      ImageButton buttonInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      id = R.id.productDetailHeader;
      // Fetched as a plain View, because it is only the container handed to the nested binding's
      // bind below.
      View productDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (productDetailHeader == null) {
        break missingId;
      }
      // The nested bind runs before relativeLayoutActions is checked, so anything it throws for
      // the header's own children surfaces ahead of a missing actions row.
      LayoutWidgetProductHeaderBinding binding_productDetailHeader = LayoutWidgetProductHeaderBinding.bind(productDetailHeader);

      id = R.id.relativeLayoutActions;
      RelativeLayout relativeLayoutActions = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutActions == null) {
        break missingId;
      }

      // Cast only after every lookup has passed, so a root of the wrong type is reported only when
      // all children were found.
      ConstraintLayout rootProductDetail = (ConstraintLayout) rootView;

      return new BottomSheetProductBinding((ConstraintLayout) rootView, addBtn, buttonBack,
          buttonInfo, binding_productDetailHeader, relativeLayoutActions, rootProductDetail);
    }
    // For example, if addBtn and buttonBack were found but buttonInfo is missing, id stays at
    // R.id.buttonInfo and the message ends in id/buttonInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
