/*
 * Binds the minimum-order header, a layout that is inflated straight into a caller's container
 * instead of producing its own root view. inflate adds the layout's content to the parent and then
 * binds against that parent, so getRoot returns the caller-owned container. bind requires an icon
 * and two text views among the root's descendants and throws naming the first one absent.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class LayoutWidgetMinimumOrderHeaderBinding implements ViewBinding {
  /**
   * Plain View because the root is whichever container the layout was added into, not a view from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imageAlertIcon;

  @NonNull
  public final TextView textAlertMessageMinimumValue;

  @NonNull
  public final TextView textAlertMessageTitle;

  private LayoutWidgetMinimumOrderHeaderBinding(@NonNull View rootView,
      @NonNull AppCompatImageView imageAlertIcon,
      @NonNull TextView textAlertMessageMinimumValue, @NonNull TextView textAlertMessageTitle) {
    this.rootView = rootView;
    this.imageAlertIcon = imageAlertIcon;
    this.textAlertMessageMinimumValue = textAlertMessageMinimumValue;
    this.textAlertMessageTitle = textAlertMessageTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetMinimumOrderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout can only be added into an existing parent, and the annotation does not stop a
    // null at run time, so it is checked here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the content to parent, so parent
    // is the view that holds the children and is what gets bound.
    inflater.inflate(R.layout.layout_widget_minimum_order_header, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWidgetMinimumOrderHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; the first null exits the block with id set to that view's id, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.imageAlertIcon;
      AppCompatImageView imageAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageAlertIcon == null) {
        break missingId;
      }

      id = R.id.textAlertMessageMinimumValue;
      TextView textAlertMessageMinimumValue = ViewBindings.findChildViewById(rootView, id);
      if (textAlertMessageMinimumValue == null) {
        break missingId;
      }

      id = R.id.textAlertMessageTitle;
      TextView textAlertMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAlertMessageTitle == null) {
        break missingId;
      }

      // The cast to View is a no-op; the root keeps whatever container type the caller passed.
      return new LayoutWidgetMinimumOrderHeaderBinding((View) rootView, imageAlertIcon,
          textAlertMessageMinimumValue, textAlertMessageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
