/*
 * Binds the item_order_details_product card: a CardView root holding a Guideline and five
 * TextViews for a product's name, price, quantity, subproducts and customization text. inflate
 * inflates the layout and calls bind, which resolves the six children in a fixed order and returns
 * a binding only when every one is present. The first absent child ends the search and is named in
 * the thrown exception.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemOrderDetailsProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * cardOrder and rootView point to the same CardView, since bind casts the root once and passes
   * it for both.
   */
  @NonNull
  public final CardView cardOrder;

  /**
   * Required like any other child, so the layout must keep a Guideline under this id even though
   * it only serves to position other views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvCustomizeText;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductQuantity;

  @NonNull
  public final TextView tvSubproducts;

  private ItemOrderDetailsProductBinding(@NonNull CardView rootView,
      @NonNull CardView cardOrder, @NonNull Guideline guideline, @NonNull TextView tvCustomizeText,
      @NonNull TextView tvProductName, @NonNull TextView tvProductPrice,
      @NonNull TextView tvProductQuantity, @NonNull TextView tvSubproducts) {
    this.rootView = rootView;
    this.cardOrder = cardOrder;
    this.guideline = guideline;
    this.tvCustomizeText = tvCustomizeText;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductQuantity = tvProductQuantity;
    this.tvSubproducts = tvSubproducts;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailsProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailsProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the card root is returned to bind. A true attachToParent
    // then attaches through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_order_details_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailsProductBinding bind(@NonNull View rootView) {
    // Cast up front, so a root that is not a CardView fails with ClassCastException before any
    // lookup.
    CardView cardOrder = (CardView) rootView;

    int id;
    // Each step records its id before searching. For example, if tvProductPrice is absent,
    // guideline, tvCustomizeText and tvProductName are found, the break leaves id equal to
    // R.id.tvProductPrice, and the message names that view.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvCustomizeText;
      TextView tvCustomizeText = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizeText == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tvProductQuantity;
      TextView tvProductQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvProductQuantity == null) {
        break missingId;
      }

      id = R.id.tvSubproducts;
      TextView tvSubproducts = ViewBindings.findChildViewById(rootView, id);
      if (tvSubproducts == null) {
        break missingId;
      }

      return new ItemOrderDetailsProductBinding((CardView) rootView, cardOrder, guideline,
          tvCustomizeText, tvProductName, tvProductPrice, tvProductQuantity, tvSubproducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
