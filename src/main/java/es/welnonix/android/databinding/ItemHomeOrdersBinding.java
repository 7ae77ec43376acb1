/*
 * Binds the item_home_orders layout, a CardView root with one ImageView and two TextViews, to
 * typed final fields. Either inflate overload ends in bind, which also accepts a view inflated
 * elsewhere. bind checks the image first, then txt_date, then txt_order. It stops at the first id
 * it cannot find and throws with that id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemHomeOrdersBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageviewLatOrders;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtOrder;

  private ItemHomeOrdersBinding(@NonNull CardView rootView,
      @NonNull ImageView imageviewLatOrders, @NonNull TextView txtDate, @NonNull TextView txtOrder) {
    this.rootView = rootView;
    this.imageviewLatOrders = imageviewLatOrders;
    this.txtDate = txtDate;
    this.txtOrder = txtOrder;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while attaching is done separately below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOrdersBinding bind(@NonNull View rootView) {
    // id ends up holding the first required child view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. For example, with txt_date and
      // txt_order both absent, the message names txt_date.
      id = R.id.imageview_lat_orders;
      ImageView imageviewLatOrders = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLatOrders == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_order;
      TextView txtOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtOrder == null) {
        break missingId;
      }

      // Reached only with all three views found. A root that is not a CardView fails here with
      // ClassCastException.
      return new ItemHomeOrdersBinding((CardView) rootView, imageviewLatOrders, txtDate, txtOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
