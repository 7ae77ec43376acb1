/*
 * Holds typed references to the forms screen layout. These are an app bar layout, a toolbar, a
 * title text, a close icon, a filter frame, an image and a StepProgressView. Inflation always goes
 * through bind, which resolves the seven children in declaration order. It then either builds the
 * binding or throws, naming the first absent id. The root is a CoordinatorLayout returned by
 * getRoot.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import es.welnonix.android.R;
import es.welnonix.android.presentation.custom.StepProgressView;

public final class ActivityFormsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from the layout id app_bar_layout, whose name differs from this field's, so a rename on
   * either side must be matched in the lookup below.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView appliedFilter;

  @NonNull
  public final FrameLayout filterActionLayout;

  /**
   * A project custom view. The lookup result is assigned as StepProgressView, so the layout
   * element must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final StepProgressView formSteps;

  @NonNull
  public final TextView formToolbarTitle;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final Toolbar toolbarForms;

  private ActivityFormsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView appliedFilter,
      @NonNull FrameLayout filterActionLayout, @NonNull StepProgressView formSteps,
      @NonNull TextView formToolbarTitle, @NonNull ImageView iconClose,
      @NonNull Toolbar toolbarForms) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appliedFilter = appliedFilter;
    this.filterActionLayout = filterActionLayout;
    this.formSteps = formSteps;
    this.formToolbarTitle = formToolbarTitle;
    this.iconClose = iconClose;
    this.toolbarForms = toolbarForms;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout's root, which bind needs;
    // addView then attaches it when requested.
    View root = inflater.inflate(R.layout.activity_forms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormsBinding bind(@NonNull View rootView) {
    // id tracks the current lookup; a null result breaks out of the labelled block with id naming
    // that view, which skips construction.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appliedFilter;
      ImageView appliedFilter = ViewBindings.findChildViewById(rootView, id);
      if (appliedFilter == null) {
        break missingId;
      }

      id = R.id.filterActionLayout;
      FrameLayout filterActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterActionLayout == null) {
        break missingId;
      }

      id = R.id.formSteps;
      StepProgressView formSteps = ViewBindings.findChildViewById(rootView, id);
      if (formSteps == null) {
        break missingId;
      }

      id = R.id.formToolbarTitle;
      TextView formToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (formToolbarTitle == null) {
        break missingId;
      }

      id = R.id.iconClose;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.toolbarForms;
      Toolbar toolbarForms = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForms == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new ActivityFormsBinding((CoordinatorLayout) rootView, appBarLayout, appliedFilter,
          filterActionLayout, formSteps, formToolbarTitle, iconClose, toolbarForms);
    }
    // For example, if iconClose is the first absent view, the first five lookups succeed and the
    // message ends with id/iconClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
