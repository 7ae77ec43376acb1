/*
 * Binds fragment_tutorial_superking_front_page to typed fields for btnNext, ivTutorialCrown and
 * llContentContainer under a ConstraintLayout root. Callers use inflate to create and bind in one
 * call, or bind alone on an existing view. bind looks up the three ids one after another and
 * either constructs the holder or throws for the first missing one. All fields are final and set
 * once by the private constructor.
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

public final class FragmentTutorialSuperkingFrontPageBinding implements ViewBinding {
  /**
   * The binding's root view, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatImageView ivTutorialCrown;

  @NonNull
  public final LinearLayoutCompat llContentContainer;

  private FragmentTutorialSuperkingFrontPageBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentTutorialSuperkingFrontPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialSuperkingFrontPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is left to the explicit addView, so bind
    // always gets the inflated root and not parent. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_tutorial_superking_front_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialSuperkingFrontPageBinding bind(@NonNull View rootView) {
    int id;
    // The label gives all lookups one exit. Because id is assigned just before each
    // findChildViewById, the value left after a break is the missing view's id; a layout without
    // btnNext reports btnNext and checks nothing further.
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

      // The root must be a ConstraintLayout for this cast to pass; any other type throws
      // ClassCastException.
      return new FragmentTutorialSuperkingFrontPageBinding((ConstraintLayout) rootView, btnNext,
          ivTutorialCrown, llContentContainer);
    }
    // Resolves id to its resource name so the error text identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
