/*
 * Binds the item_info_allergen layout, a ConstraintLayout root with a TextView name and an
 * ImageView thumbnail, to typed final fields. Every path in, whether through an inflate overload
 * or a direct call, ends in bind. bind checks the name before the thumbnail and throws with the
 * resource name of the first one missing.
 */
package es.welnonix.android.databinding;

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

import es.welnonix.android.R;

public final class ItemInfoAllergenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allergenName;

  @NonNull
  public final ImageView allergenThumbnail;

  private ItemInfoAllergenBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemInfoAllergenBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoAllergenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; addView below does that. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_info_allergen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoAllergenBinding bind(@NonNull View rootView) {
    // id ends up holding the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.allergenName;
      TextView allergenName = ViewBindings.findChildViewById(rootView, id);
      if (allergenName == null) {
        break missingId;
      }

      id = R.id.allergenThumbnail;
      ImageView allergenThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (allergenThumbnail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. The child views
      // are passed on exactly as found.
      return new ItemInfoAllergenBinding((ConstraintLayout) rootView, allergenName,
          allergenThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
