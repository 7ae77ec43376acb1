/*
 * Binds the item_optional_ingredient row: a ConstraintLayout root with a name label, a price label
 * and a SwitchCompat toggle. inflate inflates the layout and delegates to bind, which resolves the
 * three children in order. On full success bind builds the binding; otherwise it throws a
 * NullPointerException carrying the resource name of the first child it could not find.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemOptionalIngredientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * mainView and rootView hold the same root object.
   */
  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPrice;

  /**
   * Declared as SwitchCompat, so the view with this id must be a SwitchCompat or subclass;
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat toggleIngredient;

  private ItemOptionalIngredientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainView, @NonNull TextView textViewName,
      @NonNull TextView textViewPrice, @NonNull SwitchCompat toggleIngredient) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.textViewName = textViewName;
    this.textViewPrice = textViewPrice;
    this.toggleIngredient = toggleIngredient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionalIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionalIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row root itself. parent only supplies layout
    // params, and addView performs any attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_optional_ingredient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionalIngredientBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any child is checked.
    ConstraintLayout mainView = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.toggleIngredient;
      SwitchCompat toggleIngredient = ViewBindings.findChildViewById(rootView, id);
      if (toggleIngredient == null) {
        break missingId;
      }

      return new ItemOptionalIngredientBinding((ConstraintLayout) rootView, mainView, textViewName,
          textViewPrice, toggleIngredient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
