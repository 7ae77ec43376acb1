/*
 * Binds fragment_tutorial_superking_intermediate to typed fields: a crown image, a content
 * container and a Lottie view lottieAnimationArrow, alongside the ConstraintLayout root. Unlike
 * the front-page bindings, it has no btnNext. inflate creates the tree and passes it to bind,
 * which finds the three children by id in order. bind then builds the holder through the private
 * constructor, or throws with the name of the first absent id.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import es.welnonix.android.R;

public final class FragmentTutorialSuperkingIntermediateBinding implements ViewBinding {
  /**
   * Private root reference, handed out through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTutorialCrown;

  @NonNull
  public final LinearLayoutCompat llContentContainer;

  @NonNull
  public final LottieAnimationView lottieAnimationArrow;

  private FragmentTutorialSuperkingIntermediateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTutorialCrown,
      @NonNull LinearLayoutCompat llContentContainer,
      @NonNull LottieAnimationView lottieAnimationArrow) {
    this.rootView = rootView;
    this.ivTutorialCrown = ivTutorialCrown;
    this.llContentContainer = llContentContainer;
    this.lottieAnimationArrow = lottieAnimationArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialSuperkingIntermediateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialSuperkingIntermediateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's own top view. addView then adds it only on
    // request, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tutorial_superking_intermediate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialSuperkingIntermediateBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookup is ivTutorialCrown, llContentContainer, then lottieAnimationArrow. id is set
    // before each, so a null result exits with that id. If the layout lacks lottieAnimationArrow,
    // the first two are found and the arrow's id is reported.
    missingId: {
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

      id = R.id.lottieAnimationArrow;
      LottieAnimationView lottieAnimationArrow = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationArrow == null) {
        break missingId;
      }

      // Reached only after all three views are found; the cast throws ClassCastException when the
      // root is not a ConstraintLayout.
      return new FragmentTutorialSuperkingIntermediateBinding((ConstraintLayout) rootView,
          ivTutorialCrown, llContentContainer, lottieAnimationArrow);
    }
    // Only reached via break; the int id becomes its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
