/*
 * Binds the bottom_sheet_multiple_offer_selection layout to three typed views under a LinearLayout
 * root: the btNext button, the pbLoading progress bar and the rvChildren list. inflate delegates
 * to bind after building the tree. bind looks up the three children by id in that order and throws
 * a NullPointerException naming the first one it cannot find, so a constructed binding holds only
 * non-null views.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class BottomSheetMultipleOfferSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvChildren;

  private BottomSheetMultipleOfferSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btNext, @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvChildren) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.pbLoading = pbLoading;
    this.rvChildren = rvChildren;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMultipleOfferSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without layout parameters derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMultipleOfferSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_multiple_offer_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMultipleOfferSelectionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, skipping the constructor call and landing on the
    // throw with id set to that view's resource id.
    missingId: {
      id = R.id.btNext;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvChildren;
      RecyclerView rvChildren = ViewBindings.findChildViewById(rootView, id);
      if (rvChildren == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a layout whose root is another type throws
      // ClassCastException here.
      return new BottomSheetMultipleOfferSelectionBinding((LinearLayout) rootView, btNext, pbLoading,
          rvChildren);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
