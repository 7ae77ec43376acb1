/*
 * Wraps the views of the fragment_tutorial_transactions_front_page layout so callers reach them
 * through typed fields instead of id lookups. Either inflate overload produces the layout and
 * hands its root to bind. bind finds the three child views by id, checking them in field order,
 * and builds the instance only after every lookup has succeeded. A missing child ends binding with
 * a NullPointerException naming that id, so a returned binding never holds a null view.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentTutorialTransactionsFrontPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatImageView ivTutorialCrown;

  @NonNull
  public final LinearLayoutCompat llContentContainer;

  private FragmentTutorialTransactionsFrontPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnNext, @NonNull AppCompatImageView ivTutorialCrown,
      @NonNull LinearLayoutCompat llContentContainer) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivTutorialCrown = ivTutorialCrown;
    this.llContentContainer = llContentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialTransactionsFrontPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialTransactionsFrontPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout parameters from it, while attaching is left to
    // the explicit addView below. When attachToParent is true, parent must not be null, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_tutorial_transactions_front_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialTransactionsFrontPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnNext;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivTutorialCrown;
      AppCompatImageView ivTutorialCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorialCrown == null) {
        break missingId;
      }

      id = R.id.llContentContainer;
      LinearLayoutCompat llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      return new FragmentTutorialTransactionsFrontPageBinding((ConstraintLayout) rootView, btnNext,
          ivTutorialCrown, llContentContainer);
    }
    // For example, if btnNext is found but ivTutorialCrown is not, id still holds
    // R.id.ivTutorialCrown here and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
