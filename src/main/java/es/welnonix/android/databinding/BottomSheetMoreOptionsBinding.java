/*
 * Maps the bottom_sheet_more_options layout onto a title and three option TextViews held in final
 * fields. Both inflate methods lead to bind, which is also the entry point for an already built
 * view. bind resolves moreOptionsTitle, optionOne, optionThree and optionTwo in that order, stops
 * at the first absent child and throws a NullPointerException naming it. When all four are found,
 * it casts the root to ConstraintLayout and wraps everything in a new instance.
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
    // Equivalent to inflate(inflater, null, false): the root is built without a parent and left
    // detached.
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

      return new BottomSheetMoreOptionsBinding((ConstraintLayout) rootView, moreOptionsTitle,
          optionOne, optionThree, optionTwo);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, a missing optionThree is reported even if optionTwo is missing too, since
    // optionThree is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
