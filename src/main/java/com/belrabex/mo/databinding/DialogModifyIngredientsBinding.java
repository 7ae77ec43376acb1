/*
 * Binds the dialog_modify_ingredients layout to a holder for views under a ConstraintLayout root:
 * an accept button, a close image, a LinearLayout, a RecyclerView and a title text view. Both
 * inflate overloads create the tree and pass the root to bind, so every path runs the same
 * lookups. bind checks the five views in a fixed order and stops at the first one absent,
 * reporting its resource name in a NullPointerException. The holder is built only when all five
 * resolve.
 */
package com.belrabex.mo.databinding;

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

import com.belrabex.mo.R;

public final class DialogModifyIngredientsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAcceptModifyIngredients;

  @NonNull
  public final ImageView imageModifyIngredientsClose;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerAllAvailableIngredients;

  @NonNull
  public final TextView textModifyIngredientsTitle;

  /**
   * Private, so instances come only from bind, which has already found each argument in the tree.
   */
  private DialogModifyIngredientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAcceptModifyIngredients, @NonNull ImageView imageModifyIngredientsClose,
      @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerAllAvailableIngredients,
      @NonNull TextView textModifyIngredientsTitle) {
    this.rootView = rootView;
    this.btnAcceptModifyIngredients = btnAcceptModifyIngredients;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while the parent still supplies layout params. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_modify_ingredients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyIngredientsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Example: if the button and the close image resolve but R.id.linearLayout does not, id is
      // left at R.id.linearLayout when the break runs, so the exception names that resource.
      id = R.id.btnAcceptModifyIngredients;
      Button btnAcceptModifyIngredients = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptModifyIngredients == null) {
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
      // findChildViewById infers its return type from this variable. A view with this ID that is
      // not a RecyclerView fails with a ClassCastException rather than the missing-view error.
      RecyclerView recyclerAllAvailableIngredients = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAllAvailableIngredients == null) {
        break missingId;
      }

      id = R.id.textModifyIngredientsTitle;
      TextView textModifyIngredientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textModifyIngredientsTitle == null) {
        break missingId;
      }

      return new DialogModifyIngredientsBinding((ConstraintLayout) rootView,
          btnAcceptModifyIngredients, imageModifyIngredientsClose, linearLayout,
          recyclerAllAvailableIngredients, textModifyIngredientsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
