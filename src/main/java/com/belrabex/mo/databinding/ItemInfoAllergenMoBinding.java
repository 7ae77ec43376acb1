/*
 * Gives typed access to the two views of the item_info_allergen_mo layout, a name text and a
 * thumbnail image under a ConstraintLayout root. inflate creates the views and calls bind. bind
 * finds both children by ID and builds the binding, or throws a NullPointerException naming the
 * child that is absent.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ItemInfoAllergenMoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allergenName;

  @NonNull
  public final ImageView allergenThumbnail;

  private ItemInfoAllergenMoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allergenName, @NonNull ImageView allergenThumbnail) {
    this.rootView = rootView;
    this.allergenName = allergenName;
    this.allergenThumbnail = allergenThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoAllergenMoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoAllergenMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root rather than parent, while parent still supplies
    // layout params. Attaching happens afterwards in addView, so a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.item_info_allergen_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoAllergenMoBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.allergenName;
      TextView allergenName = ViewBindings.findChildViewById(rootView, id);
      if (allergenName == null) {
        break missingId;
      }

      // This lookup runs only after allergenName was found, so a failure here always reports
      // allergenThumbnail.
      id = R.id.allergenThumbnail;
      ImageView allergenThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (allergenThumbnail == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException after both
      // lookups succeed.
      return new ItemInfoAllergenMoBinding((ConstraintLayout) rootView, allergenName,
          allergenThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
