/*
 * Binds fragment_tutorial_offer_front_page to typed fields: btnNext, ivTutorialCrown,
 * llContentContainer and a title text view. It holds one more field than the other front-page
 * bindings with the same three views. inflate creates the view tree and calls bind. bind resolves
 * the four ids in order and builds the holder through the private constructor, or throws naming
 * the first id it could not find.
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

public final class FragmentTutorialOfferFrontPageBinding implements ViewBinding {
  /**
   * Private root; callers obtain it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatImageView ivTutorialCrown;

  @NonNull
  public final LinearLayoutCompat llContentContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentTutorialOfferFrontPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnNext, @NonNull AppCompatImageView ivTutorialCrown,
      @NonNull LinearLayoutCompat llContentContainer, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivTutorialCrown = ivTutorialCrown;
    this.llContentContainer = llContentContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialOfferFrontPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialOfferFrontPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's own top view. The optional addView
    // afterwards does the attaching, and calling it with attachToParent true and a null parent
    // fails.
    View root = inflater.inflate(R.layout.fragment_tutorial_offer_front_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialOfferFrontPageBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups share one failure path. id is overwritten before each, so the break reports the
    // view whose lookup returned null. For example, if only tvTitle is absent, the first three
    // succeed and tvTitle is named.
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

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new FragmentTutorialOfferFrontPageBinding((ConstraintLayout) rootView, btnNext,
          ivTutorialCrown, llContentContainer, tvTitle);
    }
    // Runs only after a break; getResourceName gives the id's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
