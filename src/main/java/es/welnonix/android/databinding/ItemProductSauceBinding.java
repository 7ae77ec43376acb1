/*
 * Binds the item_product_sauce row, a LinearLayout with a check box and two text views. inflate
 * turns the layout into views and passes the root to bind. bind resolves each child by id and
 * either builds the binding or throws a NullPointerException naming the first child it could not
 * find.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemProductSauceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxItemSelected;

  @NonNull
  public final LinearLayout rootSauceItem;

  @NonNull
  public final TextView textItemName;

  @NonNull
  public final TextView textItemPrice;

  private ItemProductSauceBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxItemSelected, @NonNull LinearLayout rootSauceItem,
      @NonNull TextView textItemName, @NonNull TextView textItemPrice) {
    this.rootView = rootView;
    this.checkboxItemSelected = checkboxItemSelected;
    this.rootSauceItem = rootSauceItem;
    this.textItemName = textItemName;
    this.textItemPrice = textItemPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSauceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so layout params from a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSauceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then attaches through addView only when asked, so
    // the row is never added twice.
    View root = inflater.inflate(R.layout.item_product_sauce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSauceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.checkboxItemSelected;
      // findChildViewById searches the views under rootView. A found view of another type throws
      // ClassCastException when assigned here, rather than counting as missing.
      CheckBox checkboxItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItemSelected == null) {
        break missingId;
      }

      // Cast of the root itself, so no id or null check applies to this field.
      LinearLayout rootSauceItem = (LinearLayout) rootView;

      id = R.id.textItemName;
      TextView textItemName = ViewBindings.findChildViewById(rootView, id);
      if (textItemName == null) {
        break missingId;
      }

      id = R.id.textItemPrice;
      TextView textItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (textItemPrice == null) {
        break missingId;
      }

      return new ItemProductSauceBinding((LinearLayout) rootView, checkboxItemSelected,
          rootSauceItem, textItemName, textItemPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message from the resource name of the id that failed, in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
