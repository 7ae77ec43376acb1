/*
 * Binds the allergens info bottom-sheet layout, rooted at a LinearLayout, to a RecyclerView, a
 * title and a separator view. Both inflate overloads end in bind, which requires all three
 * children under the root and throws, naming the first missing id.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class BottomSheetInfoAllergensMoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerAllergens;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewSeparator;

  private BottomSheetInfoAllergensMoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerAllergens, @NonNull TextView textTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.recyclerAllergens = recyclerAllergens;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInfoAllergensMoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInfoAllergensMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the LinearLayout root rather than parent; a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_info_allergens_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInfoAllergensMoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break leaves id holding the view that failed, because each id is stored before its lookup.
    missingId: {
      id = R.id.recyclerAllergens;
      RecyclerView recyclerAllergens = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAllergens == null) {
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

      // Only reached with all three views found; the root must be a LinearLayout or the cast
      // throws.
      return new BottomSheetInfoAllergensMoBinding((LinearLayout) rootView, recyclerAllergens,
          textTitle, viewSeparator);
    }
    // For example, a layout without viewSeparator passes the first two lookups and the message
    // names the viewSeparator resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
