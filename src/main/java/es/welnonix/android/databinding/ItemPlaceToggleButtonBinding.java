/*
 * Binds the item_place_toggle_button layout, which is inflated directly into a caller's parent;
 * the parent then acts as the binding's root. Inflate requires that parent, adds the layout's
 * views to it and calls bind on the parent, so getRoot returns the very view the caller supplied.
 * Bind resolves twenty-one children one by one, in the order of the checks below, and stops at the
 * first absent id, reporting only that one. All fields are final and set only through the private
 * constructor, so a binding either holds every view or is never made.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

import java.util.Objects;

public final class ItemPlaceToggleButtonBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever bind received. Through inflate that is the caller's
   * parent, whose type the layout does not fix.
   */
  @NonNull
  private final View rootView;

  /**
   * The only field typed as Button. Bind's assignment casts the found view, so a view with this id
   * must be a Button.
   */
  @NonNull
  public final Button buttonToggleSelect;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final ConstraintLayout containerDescription;

  @NonNull
  public final ConstraintLayout containerError;

  @NonNull
  public final ConstraintLayout containerLocationRequired;

  @NonNull
  public final ConstraintLayout containerMOFreeCrowns;

  @NonNull
  public final ImageView imageViewCrowns;

  @NonNull
  public final ImageView imageViewError;

  @NonNull
  public final ImageView imageViewLocation;

  @NonNull
  public final ImageView imageViewToggleIcon;

  @NonNull
  public final TextView textViewFreeCrowns;

  @NonNull
  public final TextView textViewLocationDescription;

  @NonNull
  public final TextView textViewLocationTitle;

  @NonNull
  public final TextView textViewToggleDescriptionBulletOne;

  @NonNull
  public final TextView textViewToggleDescriptionBulletThree;

  @NonNull
  public final TextView textViewToggleDescriptionBulletTwo;

  @NonNull
  public final TextView textViewToggleDescriptionTitle;

  @NonNull
  public final TextView textViewToggleErrorDescritpion;

  @NonNull
  public final TextView textViewToggleSubtitle;

  @NonNull
  public final TextView textViewToggleTitle;

  @NonNull
  public final View viewToggleSeparator;

  /**
   * Takes every view already resolved. The argument order follows bind's lookup order, and
   * swapping two arguments of the same type would still compile but bind the wrong view.
   */
  private ItemPlaceToggleButtonBinding(@NonNull View rootView,
      @NonNull Button buttonToggleSelect, @NonNull ConstraintLayout containerContent,
      @NonNull ConstraintLayout containerDescription, @NonNull ConstraintLayout containerError,
      @NonNull ConstraintLayout containerLocationRequired,
      @NonNull ConstraintLayout containerMOFreeCrowns, @NonNull ImageView imageViewCrowns,
      @NonNull ImageView imageViewError, @NonNull ImageView imageViewLocation,
      @NonNull ImageView imageViewToggleIcon, @NonNull TextView textViewFreeCrowns,
      @NonNull TextView textViewLocationDescription, @NonNull TextView textViewLocationTitle,
      @NonNull TextView textViewToggleDescriptionBulletOne,
      @NonNull TextView textViewToggleDescriptionBulletThree,
      @NonNull TextView textViewToggleDescriptionBulletTwo,
      @NonNull TextView textViewToggleDescriptionTitle,
      @NonNull TextView textViewToggleErrorDescritpion, @NonNull TextView textViewToggleSubtitle,
      @NonNull TextView textViewToggleTitle, @NonNull View viewToggleSeparator) {
    this.rootView = rootView;
    this.buttonToggleSelect = buttonToggleSelect;
    this.containerContent = containerContent;
    this.containerDescription = containerDescription;
    this.containerError = containerError;
    this.containerLocationRequired = containerLocationRequired;
    this.containerMOFreeCrowns = containerMOFreeCrowns;
    this.imageViewCrowns = imageViewCrowns;
    this.imageViewError = imageViewError;
    this.imageViewLocation = imageViewLocation;
    this.imageViewToggleIcon = imageViewToggleIcon;
    this.textViewFreeCrowns = textViewFreeCrowns;
    this.textViewLocationDescription = textViewLocationDescription;
    this.textViewLocationTitle = textViewLocationTitle;
    this.textViewToggleDescriptionBulletOne = textViewToggleDescriptionBulletOne;
    this.textViewToggleDescriptionBulletThree = textViewToggleDescriptionBulletThree;
    this.textViewToggleDescriptionBulletTwo = textViewToggleDescriptionBulletTwo;
    this.textViewToggleDescriptionTitle = textViewToggleDescriptionTitle;
    this.textViewToggleErrorDescritpion = textViewToggleErrorDescritpion;
    this.textViewToggleSubtitle = textViewToggleSubtitle;
    this.textViewToggleTitle = textViewToggleTitle;
    this.viewToggleSeparator = viewToggleSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails here with a NullPointerException whose
    // message is parent, not inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // With a parent and no flag, LayoutInflater attaches the inflated views to parent. The
    // returned view is not needed because binding starts from parent.
    inflater.inflate(R.layout.item_place_toggle_button, parent);
    // Binding the parent means lookups also cover views it held before. If one of those shares an
    // id with this layout, it may be bound instead of the new view. Calling inflate twice on one
    // parent adds a second copy of the views.
    return bind(parent);
  }

  @NonNull
  public static ItemPlaceToggleButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    // Checks run in the order written. For example, with both containerError and
    // textViewToggleTitle absent, containerError fails first and is the only id named in the
    // exception.
    missingId: {
      id = R.id.buttonToggleSelect;
      Button buttonToggleSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleSelect == null) {
        break missingId;
      }

      id = R.id.containerContent;
      // Each ConstraintLayout assignment casts the found view, so a view of another class under
      // that id throws ClassCastException instead of being treated as missing.
      ConstraintLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.containerDescription;
      ConstraintLayout containerDescription = ViewBindings.findChildViewById(rootView, id);
      if (containerDescription == null) {
        break missingId;
      }

      id = R.id.containerError;
      ConstraintLayout containerError = ViewBindings.findChildViewById(rootView, id);
      if (containerError == null) {
        break missingId;
      }

      id = R.id.containerLocationRequired;
      ConstraintLayout containerLocationRequired = ViewBindings.findChildViewById(rootView, id);
      if (containerLocationRequired == null) {
        break missingId;
      }

      id = R.id.containerMOFreeCrowns;
      ConstraintLayout containerMOFreeCrowns = ViewBindings.findChildViewById(rootView, id);
      if (containerMOFreeCrowns == null) {
        break missingId;
      }

      id = R.id.imageViewCrowns;
      ImageView imageViewCrowns = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCrowns == null) {
        break missingId;
      }

      id = R.id.imageViewError;
      ImageView imageViewError = ViewBindings.findChildViewById(rootView, id);
      if (imageViewError == null) {
        break missingId;
      }

      id = R.id.imageViewLocation;
      ImageView imageViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLocation == null) {
        break missingId;
      }

      id = R.id.imageViewToggleIcon;
      ImageView imageViewToggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToggleIcon == null) {
        break missingId;
      }

      // The ten TextView lookups start here. Nothing is stored before the constructor, so if any
      // of them fails, the button, container and image views found so far are discarded.
      id = R.id.textViewFreeCrowns;
      TextView textViewFreeCrowns = ViewBindings.findChildViewById(rootView, id);
      if (textViewFreeCrowns == null) {
        break missingId;
      }

      id = R.id.textViewLocationDescription;
      TextView textViewLocationDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocationDescription == null) {
        break missingId;
      }

      id = R.id.textViewLocationTitle;
      TextView textViewLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocationTitle == null) {
        break missingId;
      }

      id = R.id.textViewToggleDescriptionBulletOne;
      TextView textViewToggleDescriptionBulletOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewToggleDescriptionBulletOne == null) {
        break missingId;
      }

      // BulletThree is checked before BulletTwo, so a layout lacking both reports
      // textViewToggleDescriptionBulletThree.
      id = R.id.textViewToggleDescriptionBulletThree;
      TextView textViewToggleDescriptionBulletThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewToggleDescriptionBulletThree == null) {
        break missingId;
      }

      id = R.id.textViewToggleDescriptionBulletTwo;
      TextView textViewToggleDescriptionBulletTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewToggleDescriptionBulletTwo == null) {
        break missingId;
      }

      id = R.id.textViewToggleDescriptionTitle;
      TextView textViewToggleDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToggleDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.textViewToggleErrorDescritpion;
      TextView textViewToggleErrorDescritpion = ViewBindings.findChildViewById(rootView, id);
      if (textViewToggleErrorDescritpion == null) {
        break missingId;
      }

      id = R.id.textViewToggleSubtitle;
      TextView textViewToggleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToggleSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewToggleTitle;
      TextView textViewToggleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToggleTitle == null) {
        break missingId;
      }

      id = R.id.viewToggleSeparator;
      // Declared as a plain View, so this id passes with any view type; only its absence fails.
      View viewToggleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewToggleSeparator == null) {
        break missingId;
      }

      // Reached only once all twenty-one lookups have returned non-null, so no @NonNull field of
      // the new binding is null.
      return new ItemPlaceToggleButtonBinding(rootView, buttonToggleSelect, containerContent,
          containerDescription, containerError, containerLocationRequired, containerMOFreeCrowns,
          imageViewCrowns, imageViewError, imageViewLocation, imageViewToggleIcon,
          textViewFreeCrowns, textViewLocationDescription, textViewLocationTitle,
          textViewToggleDescriptionBulletOne, textViewToggleDescriptionBulletThree,
          textViewToggleDescriptionBulletTwo, textViewToggleDescriptionTitle,
          textViewToggleErrorDescritpion, textViewToggleSubtitle, textViewToggleTitle,
          viewToggleSeparator);
    }
    // getResourceName gives package:id/entry, e.g. "es.welnonix.android:id/containerError". An
    // id unknown to the resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no binding, and none of the views resolved before the failure are kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
