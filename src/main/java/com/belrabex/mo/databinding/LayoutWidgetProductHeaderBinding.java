/*
 * Gives typed access to the product header, a ConstraintLayout holding the product image, title,
 * size, description, a discount card and an ingredients list. The inflate overloads expand the
 * layout without attaching it, optionally add it to a parent, and hand the root to bind. bind
 * looks up ten views by id in a fixed order and builds the binding only if all of them exist;
 * otherwise it throws a NullPointerException naming the first missing id, so no partly filled
 * binding is ever returned.
 */
package com.belrabex.mo.databinding;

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

import com.belrabex.mo.R;

public final class LayoutWidgetProductHeaderBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; a layout whose root is
   * another type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardDiscount;

  @NonNull
  public final CardView cardViewProductInfo;

  /**
   * Bound like the visible views, so removing the guideline from the layout makes bind throw even
   * if nothing reads this field.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Only plain View is required, so any view class carrying this id is accepted, unlike the typed
   * fields below.
   */
  @NonNull
  public final View headerBackground;

  @NonNull
  public final ImageView imageProduct;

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

  private LayoutWidgetProductHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardDiscount, @NonNull CardView cardViewProductInfo,
      @NonNull Guideline guideline, @NonNull View headerBackground, @NonNull ImageView imageProduct,
      @NonNull RecyclerView recyclerProductIngredients,
      @NonNull TextView textProductDescription, @NonNull TextView textProductSize,
      @NonNull TextView textProductTitle, @NonNull TextView tvDiscount) {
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
    // No parent is given, so the root's layout params are not resolved against a container and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetProductHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own ConstraintLayout; the manual addView that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_widget_product_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetProductHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so on a break the throw below reports exactly the view that
    // was missing; e.g. if cardDiscount and cardViewProductInfo are found but guideline is not, id
    // ends at R.id.guideline.
    missingId: {
      id = R.id.cardDiscount;
      // The found view is cast to the declared type on assignment, so a view with this id but an
      // unrelated class throws ClassCastException instead of reaching the missing-id path.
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

      // The root is cast only here, after all ten lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new LayoutWidgetProductHeaderBinding((ConstraintLayout) rootView, cardDiscount,
          cardViewProductInfo, guideline, headerBackground, imageProduct,
          recyclerProductIngredients, textProductDescription, textProductSize, textProductTitle,
          tvDiscount);
    }
    // Turns the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
