/*
 * Binds a selectable row whose LinearLayout root holds a CheckBox and two text views for a name
 * and a price. bind checks the three children in order and exposes the root twice, as rootView and
 * as rootSauceItem.
 */
package com.belrabex.mo.databinding;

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

import com.belrabex.mo.R;

public final class ItemSelectableRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxItemSelected;

  /**
   * Not looked up by id: bind assigns it the root itself, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout rootSauceItem;

  @NonNull
  public final TextView textItemName;

  @NonNull
  public final TextView textItemPrice;

  private ItemSelectableRowBinding(@NonNull LinearLayout rootView,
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
  public static ItemSelectableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done with addView below, so parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_selectable_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectableRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checkbox is checked first, so with both it and textItemPrice absent the message names
    // only the checkbox.
    missingId: {
      id = R.id.checkboxItemSelected;
      CheckBox checkboxItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItemSelected == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before the name and
      // price are looked up.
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

      return new ItemSelectableRowBinding((LinearLayout) rootView, checkboxItemSelected,
          rootSauceItem, textItemName, textItemPrice);
    }
    // id holds the id of the lookup that broke out; getResourceName expands it to the full name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
