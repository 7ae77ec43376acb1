/*
 * Gives typed, final references to the eight required views of the
 * item_experience_type_rectangular_1 layout, whose root is a ConstraintLayout. The inflate
 * overloads create the tree and pass its root to bind. bind is also called by
 * ItemExperienceTypeRectangularBinding on an included subtree, and then rootView is that included
 * view rather than a freshly inflated one. bind resolves each child in declaration order, throws a
 * NullPointerException naming the first missing id, and constructs the holder only once all eight
 * are present.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemExperienceTypeRectangular1Binding implements ViewBinding {
  /**
   * The root this binding was built from. When bound through ItemExperienceTypeRectangularBinding,
   * it is the included layoutType1 view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as Button, so the view found under btnCat must be a Button or a subclass of it.
   */
  @NonNull
  public final Button btnCat;

  /**
   * Declared as AppCompatTextView, not Button. A view of another class under btnTac makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnTac;

  @NonNull
  public final CardView cardViewExperience;

  /**
   * A second ConstraintLayout below the root, found by id like any other child.
   */
  @NonNull
  public final ConstraintLayout containerLocked;

  @NonNull
  public final AppCompatImageView imageViewExperience;

  @NonNull
  public final LinearLayoutCompat layoutButtons;

  @NonNull
  public final AppCompatTextView textViewSubtitle;

  @NonNull
  public final AppCompatTextView textViewTitle;

  private ItemExperienceTypeRectangular1Binding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button btnCat, @NonNull final AppCompatTextView btnTac,
      @NonNull final CardView cardViewExperience,
      @NonNull final ConstraintLayout containerLocked,
      @NonNull final AppCompatImageView imageViewExperience,
      @NonNull final LinearLayoutCompat layoutButtons,
      @NonNull final AppCompatTextView textViewSubtitle,
      @NonNull final AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.btnCat = btnCat;
    this.btnTac = btnTac;
    this.cardViewExperience = cardViewExperience;
    this.containerLocked = containerLocked;
    this.imageViewExperience = imageViewExperience;
    this.layoutButtons = layoutButtons;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExperienceTypeRectangular1Binding inflate(
      @NonNull final LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExperienceTypeRectangular1Binding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // attachToParent is not forwarded, so the returned view is the item root. With a true flag,
    // the parent must be non-null for addView.
    final View root = inflater.inflate(R.layout.item_experience_type_rectangular_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExperienceTypeRectangular1Binding bind(@NonNull final View rootView) {
    final int btnCatId = R.id.btnCat;
    // Each lookup searches only the descendants of rootView. Ids shared with
    // ItemExperienceTypeRectangular2Binding therefore do not clash, as long as each binding gets
    // its own root.
    final Button btnCat = ViewBindings.findChildViewById(rootView, btnCatId);
    if (btnCat == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(btnCatId)));
    }

    final int btnTacId = R.id.btnTac;
    final AppCompatTextView btnTac = ViewBindings.findChildViewById(rootView, btnTacId);
    if (btnTac == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(btnTacId)));
    }

    final int cardViewExperienceId = R.id.cardViewExperience;
    final CardView cardViewExperience = ViewBindings.findChildViewById(rootView, cardViewExperienceId);
    if (cardViewExperience == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(cardViewExperienceId)));
    }

    final int containerLockedId = R.id.containerLocked;
    // Resolved from the subtree like the leaf views. A missing or differently typed view stops
    // bind here, before the four later lookups run.
    final ConstraintLayout containerLocked = ViewBindings.findChildViewById(rootView, containerLockedId);
    if (containerLocked == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(containerLockedId)));
    }

    final int imageViewExperienceId = R.id.imageViewExperience;
    final AppCompatImageView imageViewExperience = ViewBindings.findChildViewById(rootView, imageViewExperienceId);
    if (imageViewExperience == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(imageViewExperienceId)));
    }

    final int layoutButtonsId = R.id.layoutButtons;
    final LinearLayoutCompat layoutButtons = ViewBindings.findChildViewById(rootView, layoutButtonsId);
    if (layoutButtons == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(layoutButtonsId)));
    }

    final int textViewSubtitleId = R.id.textViewSubtitle;
    final AppCompatTextView textViewSubtitle = ViewBindings.findChildViewById(rootView, textViewSubtitleId);
    if (textViewSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(textViewSubtitleId)));
    }

    final int textViewTitleId = R.id.textViewTitle;
    final AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, textViewTitleId);
    if (textViewTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(textViewTitleId)));
    }

    // Argument order must match the private constructor's parameter order. Fields of the same
    // type, such as the two ConstraintLayouts and three AppCompatTextViews, would be swapped
    // without any error if reordered.
    return new ItemExperienceTypeRectangular1Binding((ConstraintLayout) rootView, btnCat, btnTac,
        cardViewExperience, containerLocked, imageViewExperience, layoutButtons, textViewSubtitle,
        textViewTitle);
  }
}
