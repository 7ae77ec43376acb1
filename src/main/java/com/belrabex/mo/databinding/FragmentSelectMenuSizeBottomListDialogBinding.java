/*
 * Binds the fragment_select_menu_size_bottom_list_dialog layout: a ConstraintLayout root with a
 * cancel button, a RecyclerView for the sizes, a title and a separator view. Inflate passes the
 * inflated root to bind, which resolves the four children by id in order. Bind either builds the
 * binding from them or throws a NullPointerException naming the first id it could not find.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class FragmentSelectMenuSizeBottomListDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final RecyclerView recyclerMenuSizes;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewSeparator;

  /**
   * Private, so bind is the only way to obtain an instance, and every field is non-null once it
   * has run.
   */
  private FragmentSelectMenuSizeBottomListDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull RecyclerView recyclerMenuSizes,
      @NonNull TextView textTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.recyclerMenuSizes = recyclerMenuSizes;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectMenuSizeBottomListDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectMenuSizeBottomListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_menu_size_bottom_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectMenuSizeBottomListDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.recyclerMenuSizes;
      RecyclerView recyclerMenuSizes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenuSizes == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentSelectMenuSizeBottomListDialogBinding((ConstraintLayout) rootView,
          buttonCancel, recyclerMenuSizes, textTitle, viewSeparator);
    }
    // Only reachable through a break, so id is the failing lookup's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
