/*
 * Binds fragment_tutorial_end to typed fields for btnNext, a crown image and a content container,
 * all held as non-null final references beside the root. Both inflate overloads end in bind. bind
 * checks each id in turn, then either builds the instance through the private constructor or
 * throws naming the first absent view.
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

public final class FragmentTutorialEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatImageView ivTutorialCrown;

  @NonNull
  public final LinearLayoutCompat llContentContainer;

  private FragmentTutorialEndBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentTutorialEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation instead of by the inflater. This way bind receives
    // the layout root itself, not the parent the inflater would return. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_tutorial_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialEndBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnNext, ivTutorialCrown, then llContentContainer, and id is set before each.
    // When a lookup returns null, the break carries that id out. For example, a layout lacking
    // only llContentContainer reports llContentContainer.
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

      return new FragmentTutorialEndBinding((ConstraintLayout) rootView, btnNext, ivTutorialCrown,
          llContentContainer);
    }
    // Reached only through a break, so id is the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
