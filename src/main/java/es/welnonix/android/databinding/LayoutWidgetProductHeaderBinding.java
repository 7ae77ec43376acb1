/*
 * Binds a product header layout: discount and info cards, a guideline, a background view, an
 * image, an ingredient list and four text views. inflate builds the layout's root, optionally
 * attaches it and calls bind. bind searches for the ten children in field order and, if all are
 * found, wraps them with the root cast to ConstraintLayout. A missing child stops bind with a
 * NullPointerException carrying the first missing view's resource name.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class LayoutWidgetProductHeaderBinding implements ViewBinding {
  /**
   * Set from the cast in bind; a root that is not a ConstraintLayout never gets this far.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardDiscount;

  @NonNull
  public final CardView cardViewProductInfo;

  @NonNull
  public final Guideline guideline;

  /**
   * Typed only as View, so whatever view class carries this id satisfies the lookup.
   */
  @NonNull
  public final View headerBackground;

  @NonNull
  public final ImageView imageProduct;

  /**
   * Holds only the RecyclerView itself; any adapter or layout manager has to be supplied by the
   * caller.
   */
  @NonNull
  public final RecyclerView recyclerProductIngredients;

  @NonNull
  public final TextView textProductDescription;

  @NonNull
  public final TextView textProductSize;

  @NonNull
  public final TextView textProductTitle;

  @NonNull
  public final TextView tvDiscount;

  /**
   * Private, so instances exist only after bind has found all ten views.
   */
  private LayoutWidgetProductHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardDiscount, @NonNull CardView cardViewProductInfo,
      @NonNull Guideline guideline, @NonNull View headerBackground, @NonNull ImageView imageProduct,
      @NonNull RecyclerView recyclerProductIngredients, @NonNull TextView textProductDescription,
      @NonNull TextView textProductSize, @NonNull TextView textProductTitle,
      @NonNull TextView tvDiscount) {
    this.rootView = rootView;
    this.cardDiscount = cardDiscount;
    this.cardViewProductInfo = cardViewProductInfo;
    this.guideline = guideline;
    this.headerBackground = headerBackground;
    this.imageProduct = imageProduct;
    this.recyclerProductIngredients = recyclerProductIngredients;
    this.textProductDescription = textProductDescription;
    this.textProductSize = textProductSize;
    this.textProductTitle = textProductTitle;
    this.tvDiscount = tvDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetProductHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetProductHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout's root, which is what bind must receive and cast.
    // With true it would return parent.
    View root = inflater.inflate(R.layout.layout_widget_product_header, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException from addView when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetProductHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps over the return to the throw, with id holding the failed lookup. Because
    // tvDiscount is searched last, its absence is reported only after nine lookups succeed. If
    // cardDiscount is missing, id stays at R.id.cardDiscount and no further lookups run.
    missingId: {
      id = R.id.cardDiscount;
      CardView cardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (cardDiscount == null) {
        break missingId;
      }

      id = R.id.cardViewProductInfo;
      CardView cardViewProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProductInfo == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.imageProduct;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.recyclerProductIngredients;
      RecyclerView recyclerProductIngredients = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProductIngredients == null) {
        break missingId;
      }

      id = R.id.textProductDescription;
      TextView textProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (textProductDescription == null) {
        break missingId;
      }

      id = R.id.textProductSize;
      TextView textProductSize = ViewBindings.findChildViewById(rootView, id);
      if (textProductSize == null) {
        break missingId;
      }

      id = R.id.textProductTitle;
      TextView textProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProductTitle == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new LayoutWidgetProductHeaderBinding((ConstraintLayout) rootView, cardDiscount,
          cardViewProductInfo, guideline, headerBackground, imageProduct,
          recyclerProductIngredients, textProductDescription, textProductSize, textProductTitle,
          tvDiscount);
    }
    // Builds the exception text from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
