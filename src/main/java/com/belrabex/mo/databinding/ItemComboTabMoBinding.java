/*
 * Wraps the item_combo_tab_mo layout, a LinearLayout root with one image and two texts, in an
 * object with one final field per view. inflate builds the layout and delegates to bind. bind
 * looks up imageTab, textTabName and textTabSubtitle in that order and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ItemComboTabMoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageTab;

  @NonNull
  public final TextView textTabName;

  @NonNull
  public final TextView textTabSubtitle;

  private ItemComboTabMoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageTab,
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
  public static ItemComboTabMoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComboTabMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the third argument is false, inflate returns the new root rather than parent, and
    // bind needs that root. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_combo_tab_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComboTabMoBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block so its resource name can be reported.
    int id;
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

      // The cast throws ClassCastException when the given root is not a LinearLayout.
      return new ItemComboTabMoBinding((LinearLayout) rootView, imageTab, textTabName,
          textTabSubtitle);
    }
    // For example, if only textTabSubtitle is missing, id is R.id.textTabSubtitle at this point
    // and the message ends in package:id/textTabSubtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
