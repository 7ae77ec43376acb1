/*
 * Binds a layout with two lists, two text views and a banner of the app's own WidgetBannerExtra
 * type, under a LinearLayout root. inflate creates the root, optionally adds it to a parent and
 * passes it to bind. bind finds the five children in field order and builds the binding only when
 * all exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package es.welnonix.android.databinding;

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

import es.welnonix.android.R;
import es.welnonix.android.presentation.menus.widget.WidgetBannerExtra;

public final class LayoutWidgetProductIngredientBinding implements ViewBinding {
  /**
   * Comes from the LinearLayout cast in bind; a root of any other class throws there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerExtras;

  @NonNull
  public final RecyclerView recyclerOptionals;

  @NonNull
  public final TextView textExtrasTitle;

  @NonNull
  public final TextView textModifyIngregients;

  /**
   * Found the same way as the framework views. If the view with this id is not a
   * WidgetBannerExtra, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WidgetBannerExtra widgetBanner;

  private LayoutWidgetProductIngredientBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerExtras, @NonNull RecyclerView recyclerOptionals,
      @NonNull TextView textExtrasTitle, @NonNull TextView textModifyIngregients,
      @NonNull WidgetBannerExtra widgetBanner) {
    this.rootView = rootView;
    this.recyclerExtras = recyclerExtras;
    this.recyclerOptionals = recyclerOptionals;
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
  public static LayoutWidgetProductIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetProductIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the layout's own root, so bind sees this layout and not parent. An
    // attachToParent of true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_widget_product_ingredient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetProductIngredientBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so the throw below names the first view not found. For
    // example, a missing textExtrasTitle leaves id at R.id.textExtrasTitle, and widgetBanner is
    // never looked up.
    missingId: {
      id = R.id.recyclerExtras;
      RecyclerView recyclerExtras = ViewBindings.findChildViewById(rootView, id);
      if (recyclerExtras == null) {
        break missingId;
      }

      id = R.id.recyclerOptionals;
      RecyclerView recyclerOptionals = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOptionals == null) {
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

      return new LayoutWidgetProductIngredientBinding((LinearLayout) rootView, recyclerExtras,
          recyclerOptionals, textExtrasTitle, textModifyIngregients, widgetBanner);
    }
    // Converts the failed id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
