/*
 * Binds the fragment_select_menu_size_bottom_list_dialog_item layout, whose root is itself a
 * TextView. No child lookup is needed, so bind only checks the argument for null and casts it.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrabex.mo.R;

public final class FragmentSelectMenuSizeBottomListDialogItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final TextView text;

  private FragmentSelectMenuSizeBottomListDialogItemBinding(@NonNull TextView rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectMenuSizeBottomListDialogItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectMenuSizeBottomListDialogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_menu_size_bottom_list_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectMenuSizeBottomListDialogItemBinding bind(@NonNull View rootView) {
    // A failure here comes from a null argument rather than a missing child, so the message names
    // the parameter instead of a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    TextView text = (TextView) rootView;

    return new FragmentSelectMenuSizeBottomListDialogItemBinding((TextView) rootView, text);
  }
}
