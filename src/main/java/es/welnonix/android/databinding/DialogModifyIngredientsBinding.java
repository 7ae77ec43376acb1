/*
 * Gives typed access to the views of the dialog_modify_ingredients layout: an accept button, two
 * images, a linear layout, a recycler view and a title text. Both inflate methods build the view
 * tree and pass it to bind. bind looks up each child by id and only then hands them to the private
 * constructor, so an instance exists only when all six views were found. If any view is missing,
 * binding ends with a NullPointerException that names its resource id.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class DialogModifyIngredientsBinding implements ViewBinding {
  /**
   * The top view of the layout, held privately and exposed only through getRoot; it is typed as
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAcceptModifyIngredients;

  @NonNull
  public final ImageView imageCenteringElementRight;

  @NonNull
  public final ImageView imageModifyIngredientsClose;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerAllAvailableIngredients;

  @NonNull
  public final TextView textModifyIngredientsTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private DialogModifyIngredientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAcceptModifyIngredients, @NonNull ImageView imageCenteringElementRight,
      @NonNull ImageView imageModifyIngredientsClose, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerAllAvailableIngredients,
      @NonNull TextView textModifyIngredientsTitle) {
    this.rootView = rootView;
    this.btnAcceptModifyIngredients = btnAcceptModifyIngredients;
    this.imageCenteringElementRight = imageCenteringElementRight;
    this.imageModifyIngredientsClose = imageModifyIngredientsClose;
    this.linearLayout = linearLayout;
    this.recyclerAllAvailableIngredients = recyclerAllAvailableIngredients;
    this.textModifyIngredientsTitle = textModifyIngredientsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyIngredientsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container and the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only supplies layout parameters for
    // the root, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.dialog_modify_ingredients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyIngredientsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is set
    // before each lookup, so after a break it still holds the id that was not found. Lookups run
    // in a fixed order, so if several views are missing, only the first one is reported, starting
    // with btnAcceptModifyIngredients.
    missingId: {
      id = R.id.btnAcceptModifyIngredients;
      Button btnAcceptModifyIngredients = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptModifyIngredients == null) {
        break missingId;
      }

      id = R.id.imageCenteringElementRight;
      ImageView imageCenteringElementRight = ViewBindings.findChildViewById(rootView, id);
      if (imageCenteringElementRight == null) {
        break missingId;
      }

      id = R.id.imageModifyIngredientsClose;
      ImageView imageModifyIngredientsClose = ViewBindings.findChildViewById(rootView, id);
      if (imageModifyIngredientsClose == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recyclerAllAvailableIngredients;
      RecyclerView recyclerAllAvailableIngredients = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAllAvailableIngredients == null) {
        break missingId;
      }

      id = R.id.textModifyIngredientsTitle;
      TextView textModifyIngredientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textModifyIngredientsTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new DialogModifyIngredientsBinding((ConstraintLayout) rootView,
          btnAcceptModifyIngredients, imageCenteringElementRight, imageModifyIngredientsClose,
          linearLayout, recyclerAllAvailableIngredients, textModifyIngredientsTitle);
    }
    // Turns the numeric id into its full resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
