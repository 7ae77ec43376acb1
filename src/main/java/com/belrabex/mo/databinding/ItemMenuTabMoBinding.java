/*
 * Binds the item_menu_tab_mo layout, a LinearLayout holding a tab image, a name and a subtitle, to
 * typed fields. inflate builds the layout and passes its root to bind. bind looks up the three
 * children in order and returns only when all exist; otherwise it throws naming the first id it
 * could not find. No field here aliases the root.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ItemMenuTabMoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageTab;

  @NonNull
  public final TextView textTabName;

  @NonNull
  public final TextView textTabSubtitle;

  private ItemMenuTabMoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageTab,
      @NonNull TextView textTabName, @NonNull TextView textTabSubtitle) {
    this.rootView = rootView;
    this.imageTab = imageTab;
    this.textTabName = textTabName;
    this.textTabSubtitle = textTabSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuTabMoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuTabMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by hand after inflating, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_tab_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuTabMoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out leaves id pointing at the missing
    // view. For example, a layout lacking textTabSubtitle breaks at the third check with id equal
    // to R.id.textTabSubtitle.
    missingId: {
      id = R.id.imageTab;
      ImageView imageTab = ViewBindings.findChildViewById(rootView, id);
      if (imageTab == null) {
        break missingId;
      }

      id = R.id.textTabName;
      TextView textTabName = ViewBindings.findChildViewById(rootView, id);
      if (textTabName == null) {
        break missingId;
      }

      id = R.id.textTabSubtitle;
      TextView textTabSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textTabSubtitle == null) {
        break missingId;
      }

      return new ItemMenuTabMoBinding((LinearLayout) rootView, imageTab, textTabName,
          textTabSubtitle);
    }
    // Converts the failing id back to its resource name, so the exception message names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
