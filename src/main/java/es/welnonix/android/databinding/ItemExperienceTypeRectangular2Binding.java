/*
 * Gives typed, final references to the eight required views of the
 * item_experience_type_rectangular_2 layout. Its field names and types match
 * ItemExperienceTypeRectangular1Binding one for one, but it inflates a different layout. The root
 * for bind comes from either inflate overload or from ItemExperienceTypeRectangularBinding, which
 * passes its included layoutType2 view. bind checks the children in declaration order and raises a
 * NullPointerException with the first missing id's resource name, so a returned holder never has a
 * null field.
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

public final class ItemExperienceTypeRectangular2Binding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot; it is stored as given, not re-inflated.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCat;

  /**
   * Typed AppCompatTextView while btnCat is a Button. bind requires each view to be of its
   * declared class or a subclass.
   */
  @NonNull
  public final AppCompatTextView btnTac;

  @NonNull
  public final CardView cardViewExperience;

  @NonNull
  public final ConstraintLayout containerLocked;

  /**
   * Found among the root's descendants; nothing in this class loads an image into it.
   */
  @NonNull
  public final AppCompatImageView imageViewExperience;

  /**
   * Bound as a single group; the binding exposes it but does not walk its children.
   */
  @NonNull
  public final LinearLayoutCompat layoutButtons;

  @NonNull
  public final AppCompatTextView textViewSubtitle;

  @NonNull
  public final AppCompatTextView textViewTitle;

  private ItemExperienceTypeRectangular2Binding(@NonNull final ConstraintLayout rootView,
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
  public static ItemExperienceTypeRectangular2Binding inflate(
      @NonNull final LayoutInflater inflater) {
    // Inflates detached, without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExperienceTypeRectangular2Binding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Parent is used only for layout params, and the root is attached afterwards when requested. A
    // null parent with a true flag throws at addView.
    final View root = inflater.inflate(R.layout.item_experience_type_rectangular_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExperienceTypeRectangular2Binding bind(@NonNull final View rootView) {
    final int btnCatId = R.id.btnCat;
    // The ids match those of ItemExperienceTypeRectangular1Binding, so the result depends on which
    // root is passed; the lookup stays within rootView's descendants.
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
    // Cast to ConstraintLayout on assignment, so a different class under containerLocked ends bind
    // with ClassCastException.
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
    // This is the last of the eight lookups; reaching it means the other seven views were found.
    final AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, textViewTitleId);
    if (textViewTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(textViewTitleId)));
    }

    // Parameters of equal type, such as two ConstraintLayouts and three AppCompatTextViews, make
    // order matter. Swapping arguments compiles but binds the wrong views to fields.
    return new ItemExperienceTypeRectangular2Binding((ConstraintLayout) rootView, btnCat, btnTac,
        cardViewExperience, containerLocked, imageViewExperience, layoutButtons, textViewSubtitle,
        textViewTitle);
  }
}
