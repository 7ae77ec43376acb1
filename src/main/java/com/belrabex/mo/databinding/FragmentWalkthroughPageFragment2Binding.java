/*
 * Gives typed, non-null access to the four children of the fragment_walkthrough_page_fragment2
 * layout, whose root must be a ConstraintLayout. Both inflate overloads end in bind. bind resolves
 * btNext, ivBackground, tvSubtitle and tvTitle by id, in that order, and builds the binding only
 * when all four are found; otherwise it throws NullPointerException naming the first missing id.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

import me.grantland.widget.AutofitTextView;

public final class FragmentWalkthroughPageFragment2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btNext;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final AutofitTextView tvSubtitle;

  @NonNull
  public final AutofitTextView tvTitle;

  private FragmentWalkthroughPageFragment2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btNext, @NonNull ImageView ivBackground,
      @NonNull AutofitTextView tvSubtitle, @NonNull AutofitTextView tvTitle) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ivBackground = ivBackground;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkthroughPageFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughPageFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflated root as the return value. Attaching, when requested,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_walkthrough_page_fragment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughPageFragment2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id takes that view's id, so after a break it identifies which child was
    // absent. For example, if only tvTitle is missing, id ends as R.id.tvTitle.
    missingId: {
      id = R.id.btNext;
      TextView btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AutofitTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutofitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. The cast fails with ClassCastException if the
      // root is another view type.
      return new FragmentWalkthroughPageFragment2Binding((ConstraintLayout) rootView, btNext,
          ivBackground, tvSubtitle, tvTitle);
    }
    // The numeric id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
