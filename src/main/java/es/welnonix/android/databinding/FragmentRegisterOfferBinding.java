/*
 * Holds typed references to the views of layout fragment_register_offer, so callers reach them as
 * fields instead of looking them up by id. Either inflate overload turns the layout resource into
 * a view tree and hands its root to bind. bind locates every required child in a fixed order,
 * throws on the first one absent, and only then calls the private constructor. A returned instance
 * is therefore complete: every field is set once, none is null, and getRoot returns the same
 * ConstraintLayout object that clRoot holds.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentRegisterOfferBinding implements ViewBinding {
  /**
   * Root of the tree that bind was given; kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonActivate;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, so this field and
   * getRoot() can be used interchangeably.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageButton imageButtonDown;

  @NonNull
  public final ImageView imageQr;

  @NonNull
  public final NestedScrollView layoutDescription;

  @NonNull
  public final NestedScrollView layoutTimer;

  @NonNull
  public final TextView textAutokingDescription;

  @NonNull
  public final TextView textAutokingTitle;

  @NonNull
  public final TextView textCartaDescription;

  @NonNull
  public final TextView textCartaTitle;

  @NonNull
  public final TextView textCodeImportant;

  @NonNull
  public final TextView textDescriptionContent1;

  @NonNull
  public final TextView textDescriptionContent2;

  @NonNull
  public final TextView textDescriptionContent3;

  @NonNull
  public final TextView textDescriptionContent4;

  @NonNull
  public final TextView textDescriptionImportant;

  @NonNull
  public final TextView textDescriptionTitle;

  @NonNull
  public final TextView textHDDescription;

  @NonNull
  public final TextView textHDTitle;

  @NonNull
  public final TextView textKioskDescription;

  @NonNull
  public final TextView textKioskTitle;

  @NonNull
  public final TextView textPromoCode;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Only bind calls this, after every lookup has succeeded. The parameter order must match the
   * argument list of bind's final call, so adding or removing a view means changing the field,
   * this signature and that call together.
   */
  private FragmentRegisterOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonActivate, @NonNull ConstraintLayout clRoot, @NonNull ImageButton imageButtonDown,
      @NonNull ImageView imageQr, @NonNull NestedScrollView layoutDescription,
      @NonNull NestedScrollView layoutTimer, @NonNull TextView textAutokingDescription,
      @NonNull TextView textAutokingTitle, @NonNull TextView textCartaDescription,
      @NonNull TextView textCartaTitle, @NonNull TextView textCodeImportant,
      @NonNull TextView textDescriptionContent1, @NonNull TextView textDescriptionContent2,
      @NonNull TextView textDescriptionContent3, @NonNull TextView textDescriptionContent4,
      @NonNull TextView textDescriptionImportant, @NonNull TextView textDescriptionTitle,
      @NonNull TextView textHDDescription, @NonNull TextView textHDTitle,
      @NonNull TextView textKioskDescription, @NonNull TextView textKioskTitle,
      @NonNull TextView textPromoCode, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonActivate = buttonActivate;
    this.clRoot = clRoot;
    this.imageButtonDown = imageButtonDown;
    this.imageQr = imageQr;
    this.layoutDescription = layoutDescription;
    this.layoutTimer = layoutTimer;
    this.textAutokingDescription = textAutokingDescription;
    this.textAutokingTitle = textAutokingTitle;
    this.textCartaDescription = textCartaDescription;
    this.textCartaTitle = textCartaTitle;
    this.textCodeImportant = textCodeImportant;
    this.textDescriptionContent1 = textDescriptionContent1;
    this.textDescriptionContent2 = textDescriptionContent2;
    this.textDescriptionContent3 = textDescriptionContent3;
    this.textDescriptionContent4 = textDescriptionContent4;
    this.textDescriptionImportant = textDescriptionImportant;
    this.textDescriptionTitle = textDescriptionTitle;
    this.textHDDescription = textHDDescription;
    this.textHDTitle = textHDTitle;
    this.textKioskDescription = textKioskDescription;
    this.textKioskTitle = textKioskTitle;
    this.textPromoCode = textPromoCode;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewSeparator = viewSeparator;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so no layout params are built for the root from a
   * container; the caller adds the returned root wherever it is needed.
   */
  @NonNull
  public static FragmentRegisterOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView
   * below would otherwise throw a NullPointerException.
   */
  @NonNull
  public static FragmentRegisterOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. parent is still passed so LayoutInflater can build layout
    // params suited to that parent type, and inflate then returns the layout's own top view rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_register_offer, parent, false);
    // Attaching after inflation reaches the same end state as attaching during inflation, while
    // root keeps pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from a tree that is already inflated. rootView must be this layout's
   * ConstraintLayout root; any other root class makes the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentRegisterOfferBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a break leaves the block, it still holds the id of the
    // view that was missing.
    int id;
    // Labelled block: any absent view breaks out to the error path after it. The block ends in a
    // return, so the code after it runs only through a break.
    missingId: {
      id = R.id.buttonActivate;
      // findChildViewById searches below rootView. A view that has this id but is not a Button
      // fails the cast on assignment with ClassCastException rather than producing null.
      Button buttonActivate = ViewBindings.findChildViewById(rootView, id);
      if (buttonActivate == null) {
        break missingId;
      }

      // Not looked up: the root itself is taken as clRoot, so this cast is what fails if bind is
      // handed a view of another class.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookups stop at the first absence. If imageButtonDown and imageQr were both missing, only
      // imageButtonDown would be reported, and imageQr would never be searched.
      id = R.id.imageButtonDown;
      ImageButton imageButtonDown = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDown == null) {
        break missingId;
      }

      id = R.id.imageQr;
      ImageView imageQr = ViewBindings.findChildViewById(rootView, id);
      if (imageQr == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      NestedScrollView layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layoutTimer;
      NestedScrollView layoutTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimer == null) {
        break missingId;
      }

      id = R.id.textAutokingDescription;
      TextView textAutokingDescription = ViewBindings.findChildViewById(rootView, id);
      if (textAutokingDescription == null) {
        break missingId;
      }

      id = R.id.textAutokingTitle;
      TextView textAutokingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAutokingTitle == null) {
        break missingId;
      }

      id = R.id.textCartaDescription;
      TextView textCartaDescription = ViewBindings.findChildViewById(rootView, id);
      if (textCartaDescription == null) {
        break missingId;
      }

      id = R.id.textCartaTitle;
      TextView textCartaTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCartaTitle == null) {
        break missingId;
      }

      id = R.id.textCodeImportant;
      TextView textCodeImportant = ViewBindings.findChildViewById(rootView, id);
      if (textCodeImportant == null) {
        break missingId;
      }

      id = R.id.textDescriptionContent1;
      TextView textDescriptionContent1 = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionContent1 == null) {
        break missingId;
      }

      id = R.id.textDescriptionContent2;
      TextView textDescriptionContent2 = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionContent2 == null) {
        break missingId;
      }

      id = R.id.textDescriptionContent3;
      TextView textDescriptionContent3 = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionContent3 == null) {
        break missingId;
      }

      id = R.id.textDescriptionContent4;
      TextView textDescriptionContent4 = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionContent4 == null) {
        break missingId;
      }

      id = R.id.textDescriptionImportant;
      TextView textDescriptionImportant = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionImportant == null) {
        break missingId;
      }

      id = R.id.textDescriptionTitle;
      TextView textDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.textHDDescription;
      TextView textHDDescription = ViewBindings.findChildViewById(rootView, id);
      if (textHDDescription == null) {
        break missingId;
      }

      id = R.id.textHDTitle;
      TextView textHDTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHDTitle == null) {
        break missingId;
      }

      id = R.id.textKioskDescription;
      TextView textKioskDescription = ViewBindings.findChildViewById(rootView, id);
      if (textKioskDescription == null) {
        break missingId;
      }

      id = R.id.textKioskTitle;
      TextView textKioskTitle = ViewBindings.findChildViewById(rootView, id);
      if (textKioskTitle == null) {
        break missingId;
      }

      id = R.id.textPromoCode;
      TextView textPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (textPromoCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // R.id.viewSeparator is one id constant that other layouts' bindings also look up; this does
      // not clash, because each search is confined to the root passed to that bind.
      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded. The root is cast a second time here, so the
      // first constructor argument is the same object as clRoot.
      return new FragmentRegisterOfferBinding((ConstraintLayout) rootView, buttonActivate, clRoot,
          imageButtonDown, imageQr, layoutDescription, layoutTimer, textAutokingDescription,
          textAutokingTitle, textCartaDescription, textCartaTitle, textCodeImportant,
          textDescriptionContent1, textDescriptionContent2, textDescriptionContent3,
          textDescriptionContent4, textDescriptionImportant, textDescriptionTitle,
          textHDDescription, textHDTitle, textKioskDescription, textKioskTitle, textPromoCode,
          toolbar, toolbarTitle, viewSeparator);
    }
    // Reached only through a break. Turns the numeric id into its resource name for the message,
    // in package:type/entry form, e.g. es.welnonix.android:id/imageQr.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view fails here, at bind time, instead of later at the first
    // access to a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
