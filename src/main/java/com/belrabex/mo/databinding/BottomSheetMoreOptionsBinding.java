/*
 * Binds the more-options bottom sheet layout, a ConstraintLayout root with a title and three
 * option TextViews, to an object with one field per view. inflate builds the tree and calls bind,
 * which can also be used on a view inflated elsewhere. bind either returns an instance with every
 * field non-null or throws naming the first missing view.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class BottomSheetMoreOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moreOptionsTitle;

  @NonNull
  public final TextView optionOne;

  @NonNull
  public final TextView optionThree;

  @NonNull
  public final TextView optionTwo;

  private BottomSheetMoreOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moreOptionsTitle, @NonNull TextView optionOne,
      @NonNull TextView optionThree, @NonNull TextView optionTwo) {
    this.rootView = rootView;
    this.moreOptionsTitle = moreOptionsTitle;
    this.optionOne = optionOne;
    this.optionThree = optionThree;
    this.optionTwo = optionTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no container layout params
    // and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_more_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMoreOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are looked up in the order title, one, three, two, and this order decides which
      // ID the error reports when several are missing.
      id = R.id.moreOptionsTitle;
      TextView moreOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsTitle == null) {
        break missingId;
      }

      id = R.id.optionOne;
      TextView optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.optionThree;
      TextView optionThree = ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      id = R.id.optionTwo;
      TextView optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind expects
      // the layout's own root view.
      return new BottomSheetMoreOptionsBinding((ConstraintLayout) rootView, moreOptionsTitle,
          optionOne, optionThree, optionTwo);
    }
    // Reached only through a break; turns the stored numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
