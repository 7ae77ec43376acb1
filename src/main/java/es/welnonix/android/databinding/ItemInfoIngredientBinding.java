/*
 * Binds the item_info_ingredient layout, a ConstraintLayout root with an ingredient name TextView
 * and a thumbnail ImageView, to typed final fields. Both inflate overloads funnel into bind, which
 * a caller may also use on a view it inflated itself. bind checks ingredientName, then
 * ingredientThumbnail, and throws with the first id it cannot find.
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

public final class ItemInfoIngredientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ingredientName;

  @NonNull
  public final ImageView ingredientThumbnail;

  private ItemInfoIngredientBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ingredientName, @NonNull ImageView ingredientThumbnail) {
    this.rootView = rootView;
    this.ingredientName = ingredientName;
    this.ingredientThumbnail = ingredientThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent, so the root comes back detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps a single path into bind. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_info_ingredient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoIngredientBinding bind(@NonNull View rootView) {
    // id ends up holding the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ingredientName;
      TextView ingredientName = ViewBindings.findChildViewById(rootView, id);
      if (ingredientName == null) {
        break missingId;
      }

      // Checked only once the name is found, so a layout missing both views reports
      // ingredientName.
      id = R.id.ingredientThumbnail;
      ImageView ingredientThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ingredientThumbnail == null) {
        break missingId;
      }

      return new ItemInfoIngredientBinding((ConstraintLayout) rootView, ingredientName,
          ingredientThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
