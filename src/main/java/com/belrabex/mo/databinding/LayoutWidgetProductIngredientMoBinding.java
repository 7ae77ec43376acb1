/*
 * Gives typed access to the ingredient section of a product screen: a LinearLayout with an extras
 * list, two text views and a WidgetBannerExtra banner. The inflate overloads build the layout
 * detached, optionally add it to a parent, and pass it to bind. bind finds the four children by id
 * in field order and throws naming the first one it cannot find, so the binding is created only
 * when all are present.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;
import com.belrabex.mo.ux.productdetails.widget.WidgetBannerExtra;

public final class LayoutWidgetProductIngredientMoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Search covers the root's descendants only, so this list must sit below the LinearLayout root,
   * not be the root itself.
   */
  @NonNull
  public final RecyclerView recyclerExtras;

  @NonNull
  public final TextView textExtrasTitle;

  @NonNull
  public final TextView textModifyIngregients;

  /**
   * Declared as the custom WidgetBannerExtra class, so the layout must place that class under this
   * id or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final WidgetBannerExtra widgetBanner;

  private LayoutWidgetProductIngredientMoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerExtras, @NonNull TextView textExtrasTitle,
      @NonNull TextView textModifyIngregients, @NonNull WidgetBannerExtra widgetBanner) {
    this.rootView = rootView;
    this.recyclerExtras = recyclerExtras;
    this.textExtrasTitle = textExtrasTitle;
    this.textModifyIngregients = textModifyIngregients;
    this.widgetBanner = widgetBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetProductIngredientMoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that leaves the view detached and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetProductIngredientMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the root returned is the LinearLayout; a true flag with a null
    // parent fails at the addView that follows.
    View root = inflater.inflate(R.layout.layout_widget_product_ingredient_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetProductIngredientMoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id left at the view that was missing; e.g.
    // recyclerExtras and textExtrasTitle found but textModifyIngregients null gives a message
    // naming textModifyIngregients.
    missingId: {
      id = R.id.recyclerExtras;
      RecyclerView recyclerExtras = ViewBindings.findChildViewById(rootView, id);
      if (recyclerExtras == null) {
        break missingId;
      }

      id = R.id.textExtrasTitle;
      TextView textExtrasTitle = ViewBindings.findChildViewById(rootView, id);
      if (textExtrasTitle == null) {
        break missingId;
      }

      id = R.id.textModifyIngregients;
      TextView textModifyIngregients = ViewBindings.findChildViewById(rootView, id);
      if (textModifyIngregients == null) {
        break missingId;
      }

      id = R.id.widgetBanner;
      WidgetBannerExtra widgetBanner = ViewBindings.findChildViewById(rootView, id);
      if (widgetBanner == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found; any other root type
      // throws ClassCastException here.
      return new LayoutWidgetProductIngredientMoBinding((LinearLayout) rootView, recyclerExtras,
          textExtrasTitle, textModifyIngregients, widgetBanner);
    }
    // The id's resource name makes the message point at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
