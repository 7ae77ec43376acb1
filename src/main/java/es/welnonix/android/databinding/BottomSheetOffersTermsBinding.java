/*
 * Holds typed references to the twelve required views of the bottom_sheet_offers_terms layout.
 * These are activation and deactivation titles and content texts, their images, a nested limit
 * section, and the title and more-info texts. inflate builds the layout, optionally attaches it to
 * the given parent, and passes the root to bind. bind performs twelve sequential id lookups under
 * a labelled block, and the first null result breaks out and throws a NullPointerException with
 * the resource name of that id. Full success casts the root to ConstraintLayout and fills all
 * fields through the private constructor.
 */
package es.welnonix.android.databinding;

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

import es.welnonix.android.R;

public final class BottomSheetOffersTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activateContent;

  @NonNull
  public final TextView activateTitle;

  @NonNull
  public final TextView deactivateContent;

  @NonNull
  public final TextView deactivateTitle;

  @NonNull
  public final ImageView imageActivate;

  /**
   * Declared as a plain View rather than an ImageView, so callers get only View methods here
   * without a cast.
   */
  @NonNull
  public final View imageDeactivate;

  @NonNull
  public final ImageView imageDeactivateIcon;

  @NonNull
  public final ImageView imageInfoLimit;

  /**
   * A ConstraintLayout found under the root like the other children, distinct from rootView
   * itself.
   */
  @NonNull
  public final ConstraintLayout layoutLimit;

  @NonNull
  public final TextView textViewMoreInfo;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView titleTermsLimit;

  /**
   * Private, so instances come only from bind after all twelve lookups have succeeded.
   */
  private BottomSheetOffersTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activateContent, @NonNull TextView activateTitle,
      @NonNull TextView deactivateContent, @NonNull TextView deactivateTitle,
      @NonNull ImageView imageActivate, @NonNull View imageDeactivate,
      @NonNull ImageView imageDeactivateIcon, @NonNull ImageView imageInfoLimit,
      @NonNull ConstraintLayout layoutLimit, @NonNull TextView textViewMoreInfo,
      @NonNull TextView textViewTitle, @NonNull TextView titleTermsLimit) {
    this.rootView = rootView;
    this.activateContent = activateContent;
    this.activateTitle = activateTitle;
    this.deactivateContent = deactivateContent;
    this.deactivateTitle = deactivateTitle;
    this.imageActivate = imageActivate;
    this.imageDeactivate = imageDeactivate;
    this.imageDeactivateIcon = imageDeactivateIcon;
    this.imageInfoLimit = imageInfoLimit;
    this.layoutLimit = layoutLimit;
    this.textViewMoreInfo = textViewMoreInfo;
    this.textViewTitle = textViewTitle;
    this.titleTermsLimit = titleTermsLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOffersTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOffersTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only supplies layout parameters here; attachment follows under the
    // caller's flag. Asking to attach with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.bottom_sheet_offers_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOffersTermsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. If both imageActivate and layoutLimit are missing, the
    // break happens at imageActivate, the fifth lookup, so that id is reported and the later ones
    // are never searched.
    missingId: {
      id = R.id.activateContent;
      TextView activateContent = ViewBindings.findChildViewById(rootView, id);
      if (activateContent == null) {
        break missingId;
      }

      id = R.id.activateTitle;
      TextView activateTitle = ViewBindings.findChildViewById(rootView, id);
      if (activateTitle == null) {
        break missingId;
      }

      id = R.id.deactivateContent;
      TextView deactivateContent = ViewBindings.findChildViewById(rootView, id);
      if (deactivateContent == null) {
        break missingId;
      }

      id = R.id.deactivateTitle;
      TextView deactivateTitle = ViewBindings.findChildViewById(rootView, id);
      if (deactivateTitle == null) {
        break missingId;
      }

      id = R.id.imageActivate;
      ImageView imageActivate = ViewBindings.findChildViewById(rootView, id);
      if (imageActivate == null) {
        break missingId;
      }

      // The result is typed as View, matching the field, so any widget class at this id satisfies
      // the lookup.
      id = R.id.imageDeactivate;
      View imageDeactivate = ViewBindings.findChildViewById(rootView, id);
      if (imageDeactivate == null) {
        break missingId;
      }

      id = R.id.imageDeactivateIcon;
      ImageView imageDeactivateIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageDeactivateIcon == null) {
        break missingId;
      }

      id = R.id.imageInfoLimit;
      ImageView imageInfoLimit = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoLimit == null) {
        break missingId;
      }

      id = R.id.layoutLimit;
      // Typed as ConstraintLayout, so if the view at this id were another class, the assignment's
      // cast would fail with ClassCastException rather than breaking out.
      ConstraintLayout layoutLimit = ViewBindings.findChildViewById(rootView, id);
      if (layoutLimit == null) {
        break missingId;
      }

      id = R.id.textViewMoreInfo;
      TextView textViewMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoreInfo == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.titleTermsLimit;
      TextView titleTermsLimit = ViewBindings.findChildViewById(rootView, id);
      if (titleTermsLimit == null) {
        break missingId;
      }

      return new BottomSheetOffersTermsBinding((ConstraintLayout) rootView, activateContent,
          activateTitle, deactivateContent, deactivateTitle, imageActivate, imageDeactivate,
          imageDeactivateIcon, imageInfoLimit, layoutLimit, textViewMoreInfo, textViewTitle,
          titleTermsLimit);
    }
    // id holds the last value assigned before the break, which is exactly the lookup that returned
    // null. getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
