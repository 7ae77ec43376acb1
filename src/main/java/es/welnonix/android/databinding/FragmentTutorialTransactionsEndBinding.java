/*
 * Binds fragment_tutorial_transactions_end to typed fields: a LinearLayoutCompat container and two
 * Lottie views, one for an arrow and one for a background. Both are held next to the
 * ConstraintLayout root. All paths go through bind, which looks up the three ids in a fixed order
 * and passes the found views to the private constructor. A missing id aborts with an exception
 * naming it.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import es.welnonix.android.R;

public final class FragmentTutorialTransactionsEndBinding implements ViewBinding {
  /**
   * Root of the bound layout, available only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llContentContainer;

  @NonNull
  public final LottieAnimationView lottieAnimationArrow;

  @NonNull
  public final LottieAnimationView lottieAnimationBackground;

  private FragmentTutorialTransactionsEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llContentContainer,
      @NonNull LottieAnimationView lottieAnimationArrow,
      @NonNull LottieAnimationView lottieAnimationBackground) {
    this.rootView = rootView;
    this.llContentContainer = llContentContainer;
    this.lottieAnimationArrow = lottieAnimationArrow;
    this.lottieAnimationBackground = lottieAnimationBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialTransactionsEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialTransactionsEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because with attaching it would return parent, and bind
    // needs the layout root. The optional addView then attaches it, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_tutorial_transactions_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialTransactionsEndBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so breaking on a null leaves it at the failing view. The
    // two Lottie views are found by separate ids, so a layout with only lottieAnimationArrow still
    // fails, reporting lottieAnimationBackground.
    missingId: {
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

      id = R.id.lottieAnimationBackground;
      LottieAnimationView lottieAnimationBackground = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationBackground == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException
      // here.
      return new FragmentTutorialTransactionsEndBinding((ConstraintLayout) rootView,
          llContentContainer, lottieAnimationArrow, lottieAnimationBackground);
    }
    // Reached only after a break; the resource name of id makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
