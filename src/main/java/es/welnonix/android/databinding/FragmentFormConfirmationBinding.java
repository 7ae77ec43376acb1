/*
 * Gives typed access to the views of the confirmation form layout, so callers use final fields
 * instead of looking views up by id. Instances come only from bind, which both inflate methods
 * reach after inflating the layout. bind checks each required id in a fixed order and throws at
 * the first one it cannot find, so any binding that exists holds a non-null reference in every
 * field. The root NestedScrollView is stored twice: privately for getRoot and publicly as
 * layoutParent.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import es.welnonix.android.R;
import es.welnonix.android.presentation.common.widgets.legals.LegalsWidgetView;

/**
 * Holds nothing but the view references captured at bind time; the fields are final, so a binding
 * stays tied to the one view tree it was built from and never reflects later changes to that tree.
 */
public final class FragmentFormConfirmationBinding implements ViewBinding {
  /**
   * Private copy of the root, returned by getRoot; it is the same object that bind stores in
   * layoutParent.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final CardView cardViewAllergies;

  @NonNull
  public final CardView cardViewDetails;

  @NonNull
  public final CardView cardViewLocation;

  @NonNull
  public final ImageView imageAllergies;

  @NonNull
  public final ImageView imageBackForm;

  @NonNull
  public final ImageView imageDate;

  @NonNull
  public final ImageView imageDetails;

  @NonNull
  public final ImageView imageLocation;

  @NonNull
  public final ImageView imagePeople;

  @NonNull
  public final ConstraintLayout layoutBKTerms;

  /**
   * Not found by id like the other fields: bind casts the root view itself into this field, so it
   * always equals rootView.
   */
  @NonNull
  public final NestedScrollView layoutParent;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textAmountAllergicChildren;

  @NonNull
  public final TextView textBKTerms;

  @NonNull
  public final TextView textChildrenAmount;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textConfirmation;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textHour;

  @NonNull
  public final TextView textMail;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPhone;

  /**
   * Uses the app's own view class, so the view with this id in the layout must be a
   * LegalsWidgetView or the typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LegalsWidgetView widgetLegals;

  /**
   * Private, so bind is the only way to build an instance, and it passes only references it has
   * already checked for null. Adding a view means changing the field, this parameter list, the
   * assignment below and the call in bind together, keeping the argument order identical.
   */
  private FragmentFormConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView animationLoading, @NonNull Button buttonNext,
      @NonNull CardView cardViewAllergies, @NonNull CardView cardViewDetails,
      @NonNull CardView cardViewLocation, @NonNull ImageView imageAllergies,
      @NonNull ImageView imageBackForm, @NonNull ImageView imageDate, @NonNull ImageView imageDetails,
      @NonNull ImageView imageLocation, @NonNull ImageView imagePeople,
      @NonNull ConstraintLayout layoutBKTerms, @NonNull NestedScrollView layoutParent,
      @NonNull TextView textAddress, @NonNull TextView textAmountAllergicChildren,
      @NonNull TextView textBKTerms, @NonNull TextView textChildrenAmount,
      @NonNull TextView textComment, @NonNull TextView textConfirmation, @NonNull TextView textDate,
      @NonNull TextView textHour, @NonNull TextView textMail, @NonNull TextView textName,
      @NonNull TextView textPhone, @NonNull LegalsWidgetView widgetLegals) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.buttonNext = buttonNext;
    this.cardViewAllergies = cardViewAllergies;
    this.cardViewDetails = cardViewDetails;
    this.cardViewLocation = cardViewLocation;
    this.imageAllergies = imageAllergies;
    this.imageBackForm = imageBackForm;
    this.imageDate = imageDate;
    this.imageDetails = imageDetails;
    this.imageLocation = imageLocation;
    this.imagePeople = imagePeople;
    this.layoutBKTerms = layoutBKTerms;
    this.layoutParent = layoutParent;
    this.textAddress = textAddress;
    this.textAmountAllergicChildren = textAmountAllergicChildren;
    this.textBKTerms = textBKTerms;
    this.textChildrenAmount = textChildrenAmount;
    this.textComment = textComment;
    this.textConfirmation = textConfirmation;
    this.textDate = textDate;
    this.textHour = textHour;
    this.textMail = textMail;
    this.textName = textName;
    this.textPhone = textPhone;
    this.widgetLegals = widgetLegals;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root on every call; it is the view a fragment or activity would hand back
    // as its content.
    return rootView;
  }

  @NonNull
  public static FragmentFormConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes take effect only once some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach is
    // always false. This makes inflate return the layout root rather than the parent, and
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_form_confirmation, parent, false);
    // Precondition: when attachToParent is true, parent must not be null, or the addView call
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation happens only in bind, so a layout missing a required id fails here, right after
    // inflation.
    return bind(root);
  }

  @NonNull
  public static FragmentFormConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception below.
    int id;
    // The labeled block has two exits. On success every lookup passes and the return inside the
    // block ends the method. On failure a break jumps past the block with id still set to the
    // failed lookup. For example, if the layout has no textMail, the twenty lookups before it
    // succeed, id becomes R.id.textMail, the break fires, and the exception names something like
    // <package>:id/textMail.
    missingId: {
      id = R.id.animationLoading;
      // findChildViewById returns null when no view with the id is found, which is the case
      // handled here. A view that has the id but a different class is not null, and its typed
      // assignment throws a ClassCastException instead.
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.cardViewAllergies;
      CardView cardViewAllergies = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAllergies == null) {
        break missingId;
      }

      id = R.id.cardViewDetails;
      CardView cardViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDetails == null) {
        break missingId;
      }

      id = R.id.cardViewLocation;
      CardView cardViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLocation == null) {
        break missingId;
      }

      id = R.id.imageAllergies;
      ImageView imageAllergies = ViewBindings.findChildViewById(rootView, id);
      if (imageAllergies == null) {
        break missingId;
      }

      id = R.id.imageBackForm;
      ImageView imageBackForm = ViewBindings.findChildViewById(rootView, id);
      if (imageBackForm == null) {
        break missingId;
      }

      id = R.id.imageDate;
      ImageView imageDate = ViewBindings.findChildViewById(rootView, id);
      if (imageDate == null) {
        break missingId;
      }

      id = R.id.imageDetails;
      ImageView imageDetails = ViewBindings.findChildViewById(rootView, id);
      if (imageDetails == null) {
        break missingId;
      }

      id = R.id.imageLocation;
      ImageView imageLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageLocation == null) {
        break missingId;
      }

      id = R.id.imagePeople;
      ImageView imagePeople = ViewBindings.findChildViewById(rootView, id);
      if (imagePeople == null) {
        break missingId;
      }

      id = R.id.layoutBKTerms;
      ConstraintLayout layoutBKTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutBKTerms == null) {
        break missingId;
      }

      // The cast needs the layout root to be a NestedScrollView; any other root type throws a
      // ClassCastException here, but only after the earlier lookups have succeeded.
      NestedScrollView layoutParent = (NestedScrollView) rootView;

      id = R.id.textAddress;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textAmountAllergicChildren;
      TextView textAmountAllergicChildren = ViewBindings.findChildViewById(rootView, id);
      if (textAmountAllergicChildren == null) {
        break missingId;
      }

      id = R.id.textBKTerms;
      TextView textBKTerms = ViewBindings.findChildViewById(rootView, id);
      if (textBKTerms == null) {
        break missingId;
      }

      id = R.id.textChildrenAmount;
      TextView textChildrenAmount = ViewBindings.findChildViewById(rootView, id);
      if (textChildrenAmount == null) {
        break missingId;
      }

      id = R.id.textComment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.textConfirmation;
      TextView textConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmation == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textHour;
      TextView textHour = ViewBindings.findChildViewById(rootView, id);
      if (textHour == null) {
        break missingId;
      }

      id = R.id.textMail;
      TextView textMail = ViewBindings.findChildViewById(rootView, id);
      if (textMail == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textPhone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.widgetLegals;
      LegalsWidgetView widgetLegals = ViewBindings.findChildViewById(rootView, id);
      if (widgetLegals == null) {
        break missingId;
      }

      // The root is cast again for the private field, giving the same object as layoutParent.
      return new FragmentFormConfirmationBinding((NestedScrollView) rootView, animationLoading,
          buttonNext, cardViewAllergies, cardViewDetails, cardViewLocation, imageAllergies,
          imageBackForm, imageDate, imageDetails, imageLocation, imagePeople, layoutBKTerms,
          layoutParent, textAddress, textAmountAllergicChildren, textBKTerms, textChildrenAmount,
          textComment, textConfirmation, textDate, textHour, textMail, textName, textPhone,
          widgetLegals);
    }
    // getResourceName turns the numeric id into a readable name for the message. Because the
    // lookups stop at the first gap, only one missing view is reported per failure, and fixing it
    // can expose the next.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a checked exception, so callers
    // see it as a runtime failure of inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
