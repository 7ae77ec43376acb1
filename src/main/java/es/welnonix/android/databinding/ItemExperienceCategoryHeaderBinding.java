/*
 * Gives typed, final references to the header text view and divider of the
 * item_experience_category_header layout. inflate creates the tree and delegates to bind. bind
 * looks up the two children in field order and throws a NullPointerException naming the first
 * missing id before any holder exists.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemExperienceCategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textViewExperienceHeader;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  private ItemExperienceCategoryHeaderBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView textViewExperienceHeader, @NonNull final View viewDivider) {
    this.rootView = rootView;
    this.textViewExperienceHeader = textViewExperienceHeader;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExperienceCategoryHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExperienceCategoryHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The third argument stays false whatever attachToParent says, so root is the item's own root
    // and can be bound directly.
    final View root = inflater.inflate(R.layout.item_experience_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExperienceCategoryHeaderBinding bind(@NonNull final View rootView) {
    final int textViewExperienceHeaderId = R.id.textViewExperienceHeader;
    // The found view is cast to AppCompatTextView on assignment. A different widget type under
    // this id fails with ClassCastException rather than the NullPointerException below.
    final AppCompatTextView textViewExperienceHeader = ViewBindings.findChildViewById(rootView, textViewExperienceHeaderId);
    if (textViewExperienceHeader == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(textViewExperienceHeaderId)));
    }

    final int viewDividerId = R.id.viewDivider;
    final View viewDivider = ViewBindings.findChildViewById(rootView, viewDividerId);
    if (viewDivider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(viewDividerId)));
    }

    return new ItemExperienceCategoryHeaderBinding((ConstraintLayout) rootView,
        textViewExperienceHeader, viewDivider);
  }
}
