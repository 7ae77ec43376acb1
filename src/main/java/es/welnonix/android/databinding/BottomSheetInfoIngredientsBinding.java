/*
 * Gives typed access to the list, title and separator inside the bottom_sheet_info_ingredients
 * layout. The inflate methods build the layout and pass its root to bind, and bind can also be
 * called on a tree already inflated from that layout. bind looks up each required child by id and
 * constructs an instance only when all three exist; otherwise it throws. As a result, every field
 * of a returned object is non-null and is fixed for the object's lifetime.
 */
package es.welnonix.android.databinding;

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

import es.welnonix.android.R;

public final class BottomSheetInfoIngredientsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerIngredients;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewSeparator;

  private BottomSheetInfoIngredientsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerIngredients, @NonNull TextView textTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.recyclerIngredients = recyclerIngredients;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInfoIngredientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInfoIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater with attach set to false, so at this point it only
    // supplies layout parameters; attaching happens below. With a null parent and attachToParent
    // true, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_info_ingredients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInfoIngredientsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerIngredients;
      RecyclerView recyclerIngredients = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIngredients == null) {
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

      return new BottomSheetInfoIngredientsBinding((LinearLayout) rootView, recyclerIngredients,
          textTitle, viewSeparator);
    }
    // This line is reached only through a break, so id holds the first id whose lookup returned
    // null, for example R.id.textTitle if the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
