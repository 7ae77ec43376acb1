/*
 * Gives typed access to the views of the bottom_sheet_product_multicode layout: a confirm button,
 * a product list, title and subtitle texts and a separator, all under a LinearLayout root. inflate
 * builds the tree, and bind finds the five children by id in order, throwing for the first one
 * that is absent. No field other than the private root refers to the root itself.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class BottomSheetProductMulticodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final RecyclerView recyclerDipProducts;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as plain View, so bind accepts a view of any class with this id without a cast failure.
   */
  @NonNull
  public final View viewSeparator;

  private BottomSheetProductMulticodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonConfirm, @NonNull RecyclerView recyclerDipProducts,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.recyclerDipProducts = recyclerDipProducts;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProductMulticodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProductMulticodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens separately so that bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.bottom_sheet_product_multicode, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProductMulticodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it names the missing child.
    missingId: {
      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.recyclerDipProducts;
      RecyclerView recyclerDipProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDipProducts == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root is cast only here, after all five children were found; a root that is not a
      // LinearLayout then throws ClassCastException.
      return new BottomSheetProductMulticodeBinding((LinearLayout) rootView, buttonConfirm,
          recyclerDipProducts, textSubtitle, textTitle, viewSeparator);
    }
    // For example, a missing textTitle, with the earlier three present, gives a message ending in
    // id/textTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
