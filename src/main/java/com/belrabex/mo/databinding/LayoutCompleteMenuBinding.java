/*
 * Gives typed access to the views of the complete-menu screen layout, whose root is a
 * CoordinatorLayout. Callers get an instance from inflate, which inflates
 * R.layout.layout_complete_menu, adds it to a parent if asked, and passes the root to bind. bind
 * looks up all eight required children by ID and either builds the binding or throws. Every view
 * field is final and set once in the private constructor, so a binding keeps referring to the same
 * views for its whole life.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * One instance belongs to one inflated view tree. Holding it longer than that tree keeps all eight
 * views reachable.
 */
public final class LayoutCompleteMenuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final FrameLayout footerViewAdd;

  @NonNull
  public final ImageButton imageButtonExit;

  @NonNull
  public final RecyclerView recyclerCompleteMenuGrid;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private LayoutCompleteMenuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonAdd,
      @NonNull FrameLayout footerViewAdd, @NonNull ImageButton imageButtonExit,
      @NonNull RecyclerView recyclerCompleteMenuGrid, @NonNull TextView textTotal,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonAdd = buttonAdd;
    this.footerViewAdd = footerViewAdd;
    this.imageButtonExit = imageButtonExit;
    this.recyclerCompleteMenuGrid = recyclerCompleteMenuGrid;
    this.textTotal = textTotal;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompleteMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root is therefore inflated without layout params from
    // any parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompleteMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, when given, only supplies layout
    // params, so the returned view is the layout's own root rather than the parent. That root is
    // what bind expects.
    View root = inflater.inflate(R.layout.layout_complete_menu, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompleteMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching. The first lookup that returns null breaks
    // out with id still holding that view's ID, so the error message names the first missing view
    // and later lookups are skipped.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonAdd;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.footerViewAdd;
      FrameLayout footerViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (footerViewAdd == null) {
        break missingId;
      }

      id = R.id.imageButtonExit;
      ImageButton imageButtonExit = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonExit == null) {
        break missingId;
      }

      id = R.id.recyclerCompleteMenuGrid;
      RecyclerView recyclerCompleteMenuGrid = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCompleteMenuGrid == null) {
        break missingId;
      }

      id = R.id.textTotal;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast assumes the bound root is a CoordinatorLayout. Any other root type throws
      // ClassCastException here, after all eight children were found.
      return new LayoutCompleteMenuBinding((CoordinatorLayout) rootView, appBarLayout, buttonAdd,
          footerViewAdd, imageButtonExit, recyclerCompleteMenuGrid, textTotal, toolbar,
          toolbarTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message, and throws Resources.NotFoundException if the ID is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
