/*
 * Binds the widget_mo_ingredient layout, a title text and an options container, to typed fields.
 * inflate merges the layout's children straight into the given parent and then binds that parent,
 * so getRoot returns the caller's ViewGroup rather than a new view.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

import java.util.Objects;

public final class WidgetMoIngredientBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat clRoot;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final TextView tvTitle;

  private WidgetMoIngredientBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat clRoot, @NonNull LinearLayout llOptions,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.llOptions = llOptions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMoIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required, because the layout is only ever inflated into an existing container; a
    // null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this inflate overload attaches to it and returns the parent itself, so
    // its result is ignored and parent is bound instead.
    inflater.inflate(R.layout.widget_mo_ingredient, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetMoIngredientBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so a missing view is named in the exception thrown after the
    // block.
    int id;
    missingId: {
      id = R.id.clRoot;
      LinearLayoutCompat clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.llOptions;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View type can serve as the root here.
      return new WidgetMoIngredientBinding(rootView, clRoot, llOptions, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
