/*
 * Binds the dialog_modify_ingredients_mo layout to a holder for views under a ConstraintLayout
 * root: an accept button, a close image, a LinearLayout, a RecyclerView and a title text view.
 * inflate, with or without a parent, builds the tree and hands the root to bind. bind resolves the
 * five views in declaration order and builds the holder only when all are found. Otherwise it
 * throws a NullPointerException carrying the resource name of the first ID that did not resolve.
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

public final class DialogModifyIngredientsMoBinding implements ViewBinding {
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
   * Private, so the only way to obtain an instance is through bind, which passes views it has
   * already located.
   */
  private DialogModifyIngredientsMoBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogModifyIngredientsMoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyIngredientsMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; the parent is used only for layout params. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_modify_ingredients_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyIngredientsMoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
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

      // Example: if the first three views resolve but R.id.recyclerAllAvailableIngredients does
      // not, id still holds that value at the break, and the message names it.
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

      // The root is cast to ConstraintLayout. A root of any other type fails here with a
      // ClassCastException, after all child lookups have succeeded.
      return new DialogModifyIngredientsMoBinding((ConstraintLayout) rootView,
          btnAcceptModifyIngredients, imageModifyIngredientsClose, linearLayout,
          recyclerAllAvailableIngredients, textModifyIngredientsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
