/*
 * Gives typed, final references to the three text views of the item_excluded_restaurants layout,
 * whose root is a ConstraintLayout. Either inflate overload ends in bind, which looks up
 * textViewAddress, textViewCode and textViewLocation in that order. A missing view stops binding
 * with a NullPointerException whose message carries the resource name of the absent id, so a
 * partly filled holder is never returned.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemExcludedRestaurantsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewCode;

  @NonNull
  public final TextView textViewLocation;

  private ItemExcludedRestaurantsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView textViewAddress, @NonNull final TextView textViewCode,
      @NonNull final TextView textViewLocation) {
    this.rootView = rootView;
    this.textViewAddress = textViewAddress;
    this.textViewCode = textViewCode;
    this.textViewLocation = textViewLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExcludedRestaurantsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExcludedRestaurantsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the result is always the item root,
    // never the parent. Attaching, when asked for, happens on the next line.
    final View root = inflater.inflate(R.layout.item_excluded_restaurants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExcludedRestaurantsBinding bind(@NonNull final View rootView) {
    final int textViewAddressId = R.id.textViewAddress;
    final TextView textViewAddress = ViewBindings.findChildViewById(rootView, textViewAddressId);
    if (textViewAddress == null) {
      // getResourceName turns the numeric id into its readable resource name, so the message says
      // which view is missing.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(textViewAddressId)));
    }

    final int textViewCodeId = R.id.textViewCode;
    final TextView textViewCode = ViewBindings.findChildViewById(rootView, textViewCodeId);
    if (textViewCode == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(textViewCodeId)));
    }

    final int textViewLocationId = R.id.textViewLocation;
    final TextView textViewLocation = ViewBindings.findChildViewById(rootView, textViewLocationId);
    if (textViewLocation == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(textViewLocationId)));
    }

    // This is reached only after all three lookups succeed. The root cast fails with
    // ClassCastException if the layout root is not a ConstraintLayout.
    return new ItemExcludedRestaurantsBinding((ConstraintLayout) rootView, textViewAddress,
        textViewCode, textViewLocation);
  }
}
