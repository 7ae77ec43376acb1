/*
 * Binds the four required children of the fragment_walkthrough_page_fragment1 layout, whose root
 * must be a ConstraintLayout, to final public fields. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each child by id and builds the binding through the private
 * constructor, or throws NullPointerException if any child is missing.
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

public final class FragmentWalkthroughPageFragment1Binding implements ViewBinding {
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

  private FragmentWalkthroughPageFragment1Binding(@NonNull ConstraintLayout rootView,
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
  public static FragmentWalkthroughPageFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughPageFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_walkthrough_page_fragment1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughPageFragment1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so on a break it holds the id of the first child that was not
    // found. The lookups are checked in the order btNext, ivBackground, tvSubtitle, tvTitle.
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

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentWalkthroughPageFragment1Binding((ConstraintLayout) rootView, btNext,
          ivBackground, tvSubtitle, tvTitle);
    }
    // getResourceName converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
