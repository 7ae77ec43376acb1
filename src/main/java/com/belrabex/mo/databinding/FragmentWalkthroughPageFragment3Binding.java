/*
 * Maps the fragment_walkthrough_page_fragment3 layout to a binding with four final child fields
 * and a ConstraintLayout root. The inflate overloads inflate the layout and defer to bind. bind
 * finds each child by id and either constructs the binding or throws NullPointerException for the
 * first child it cannot find. The private constructor means every instance has passed these
 * checks.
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

public final class FragmentWalkthroughPageFragment3Binding implements ViewBinding {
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

  private FragmentWalkthroughPageFragment3Binding(@NonNull ConstraintLayout rootView,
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
  public static FragmentWalkthroughPageFragment3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the view is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughPageFragment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root. If attachToParent is true, parent
    // must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_walkthrough_page_fragment3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughPageFragment3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its id, so leaving the block by break leaves id equal to the first
    // missing child's id. The check order is btNext, ivBackground, tvSubtitle, tvTitle.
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

      // Reached only once all four views are found. The cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentWalkthroughPageFragment3Binding((ConstraintLayout) rootView, btNext,
          ivBackground, tvSubtitle, tvTitle);
    }
    // getResourceName turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
