/*
 * Binds the views of the fragment_offer_lottery layout to typed fields. The layout holds a set of
 * text inputs with a redeem button, a header text and card, and a second section with its own
 * header text and card; both cards are the same included layout, bound twice. Either inflate
 * overload builds the tree and passes its root to bind. bind looks up every required id below that
 * root, wraps each card include in its own binding, and creates the instance only when all lookups
 * succeed; otherwise it throws a NullPointerException naming the first missing id.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import es.welnonix.android.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and each instance
 * refers to one view tree.
 */
public final class FragmentOfferLotteryBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; typed as FrameLayout because bind casts its root argument
   * to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Material text input fields; the binding only holds them, and reading, validating or clearing
   * their text is left to the caller.
   */
  @NonNull
  public final TextInputEditText offerLotteryAddressTextInput;

  @NonNull
  public final TextInputEditText offerLotteryCityCodeTextInput;

  @NonNull
  public final TextInputEditText offerLotteryEmailTextInput;

  @NonNull
  public final TextInputEditText offerLotteryFlatDoorTextInput;

  @NonNull
  public final LinearLayout offerLotteryFormularLayout;

  /**
   * Two fields use LayoutOfferMerchantCardBinding, but each is bound to its own included root, so
   * this header and the success header share no views.
   */
  @NonNull
  public final LayoutOfferMerchantCardBinding offerLotteryHeaderLayout;

  @NonNull
  public final TextView offerLotteryHeaderText;

  @NonNull
  public final TextInputEditText offerLotteryNameTextInput;

  @NonNull
  public final TextInputEditText offerLotteryPhoneCodeTextInput;

  @NonNull
  public final TextInputEditText offerLotteryPostalCodeTextInput;

  @NonNull
  public final TextInputEditText offerLotteryProvinceCodeTextInput;

  @NonNull
  public final Button offerLotteryRedeemButton;

  /**
   * The second card binding, built from the child found under the offerLotterySuccessHeaderLayout
   * id.
   */
  @NonNull
  public final LayoutOfferMerchantCardBinding offerLotterySuccessHeaderLayout;

  @NonNull
  public final TextView offerLotterySuccessHeaderText;

  @NonNull
  public final LinearLayout offerLotterySuccessLayout;

  @NonNull
  public final TextInputEditText offerLotterySurnameTextInput;

  /**
   * Called only by bind once every lookup has succeeded, so none of the stored references is null.
   */
  private FragmentOfferLotteryBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText offerLotteryAddressTextInput,
      @NonNull TextInputEditText offerLotteryCityCodeTextInput,
      @NonNull TextInputEditText offerLotteryEmailTextInput,
      @NonNull TextInputEditText offerLotteryFlatDoorTextInput,
      @NonNull LinearLayout offerLotteryFormularLayout,
      @NonNull LayoutOfferMerchantCardBinding offerLotteryHeaderLayout,
      @NonNull TextView offerLotteryHeaderText,
      @NonNull TextInputEditText offerLotteryNameTextInput,
      @NonNull TextInputEditText offerLotteryPhoneCodeTextInput,
      @NonNull TextInputEditText offerLotteryPostalCodeTextInput,
      @NonNull TextInputEditText offerLotteryProvinceCodeTextInput,
      @NonNull Button offerLotteryRedeemButton,
      @NonNull LayoutOfferMerchantCardBinding offerLotterySuccessHeaderLayout,
      @NonNull TextView offerLotterySuccessHeaderText,
      @NonNull LinearLayout offerLotterySuccessLayout,
      @NonNull TextInputEditText offerLotterySurnameTextInput) {
    this.rootView = rootView;
    this.offerLotteryAddressTextInput = offerLotteryAddressTextInput;
    this.offerLotteryCityCodeTextInput = offerLotteryCityCodeTextInput;
    this.offerLotteryEmailTextInput = offerLotteryEmailTextInput;
    this.offerLotteryFlatDoorTextInput = offerLotteryFlatDoorTextInput;
    this.offerLotteryFormularLayout = offerLotteryFormularLayout;
    this.offerLotteryHeaderLayout = offerLotteryHeaderLayout;
    this.offerLotteryHeaderText = offerLotteryHeaderText;
    this.offerLotteryNameTextInput = offerLotteryNameTextInput;
    this.offerLotteryPhoneCodeTextInput = offerLotteryPhoneCodeTextInput;
    this.offerLotteryPostalCodeTextInput = offerLotteryPostalCodeTextInput;
    this.offerLotteryProvinceCodeTextInput = offerLotteryProvinceCodeTextInput;
    this.offerLotteryRedeemButton = offerLotteryRedeemButton;
    this.offerLotterySuccessHeaderLayout = offerLotterySuccessHeaderLayout;
    this.offerLotterySuccessHeaderText = offerLotterySuccessHeaderText;
    this.offerLotterySuccessLayout = offerLotterySuccessLayout;
    this.offerLotterySurnameTextInput = offerLotterySurnameTextInput;
  }

  /**
   * Returns the root passed to bind, as a FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout attributes on the XML root are not turned into layout params; prefer
   * the three-argument form when the container is known.
   */
  @NonNull
  public static FragmentOfferLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to build layout params, with attachment turned off;
   * attaching then happens here, so a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static FragmentOfferLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_offer_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any FrameLayout root that holds the required ids among its descendants; the root
   * itself is not matched by the lookups.
   */
  @NonNull
  public static FragmentOfferLotteryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labelled block is left by break on the first failed lookup, with id holding the id that
    // failed. For example, if offerLotteryEmailTextInput and offerLotterySurnameTextInput are both
    // missing, the break comes at the email input, so the message names only that one.
    missingId: {
      id = R.id.offerLotteryAddressTextInput;
      TextInputEditText offerLotteryAddressTextInput = ViewBindings.findChildViewById(rootView, id);
      if (offerLotteryAddressTextInput == null) {
        break missingId;
      }

      id = R.id.offerLotteryCityCodeTextInput;
      TextInputEditText offerLotteryCityCodeTextInput = ViewBindings.findChildViewById(rootView, id);
      if (offerLotteryCityCodeTextInput == null) {
        break missingId;
      }

      id = R.id.offerLotteryEmailTextInput;
      TextInputEditText offerLotteryEmailTextInput = ViewBindings.findChildViewById(rootView, id);
      if (offerLotteryEmailTextInput == null) {
        break missingId;
      }

      id = R.id.offerLotteryFlatDoorTextInput;
      TextInputEditText offerLotteryFlatDoorTextInput = ViewBindings.findChildViewById(rootView, id);
      if (offerLotteryFlatDoorTextInput == null) {
        break missingId;
      }

      id = R.id.offerLotteryFormularLayout;
      LinearLayout offerLotteryFormularLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerLotteryFormularLayout == null) {
        break missingId;
      }

      id = R.id.offerLotteryHeaderLayout;
      View offerLotteryHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerLotteryHeaderLayout == null) {
        break missingId;
      }
      // A missing child inside the included card raises that binding's own exception, naming the
      // card's child rather than an id of this layout.
      LayoutOfferMerchantCardBinding binding_offerLotteryHeaderLayout = LayoutOfferMerchantCardBinding.bind(offerLotteryHeaderLayout);

      id = R.id.offerLotteryHeaderText;
      TextView offerLotteryHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (offerLotteryHeaderText == null) {
        break missingId;
      }

      id = R.id.offerLotteryNameTextInput;
      TextInputEditText offerLotteryNameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (offerLotteryNameTextInput == null) {
        break missingId;
      }

      id = R.id.offerLotteryPhoneCodeTextInput;
      TextInputEditText offerLotteryPhoneCodeTextInput = ViewBindings.findChildViewById(rootView, id);
      if (offerLotteryPhoneCodeTextInput == null) {
        break missingId;
      }

      id = R.id.offerLotteryPostalCodeTextInput;
      TextInputEditText offerLotteryPostalCodeTextInput = ViewBindings.findChildViewById(rootView, id);
      if (offerLotteryPostalCodeTextInput == null) {
        break missingId;
      }

      id = R.id.offerLotteryProvinceCodeTextInput;
      TextInputEditText offerLotteryProvinceCodeTextInput = ViewBindings.findChildViewById(rootView, id);
      if (offerLotteryProvinceCodeTextInput == null) {
        break missingId;
      }

      id = R.id.offerLotteryRedeemButton;
      Button offerLotteryRedeemButton = ViewBindings.findChildViewById(rootView, id);
      if (offerLotteryRedeemButton == null) {
        break missingId;
      }

      id = R.id.offerLotterySuccessHeaderLayout;
      View offerLotterySuccessHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerLotterySuccessHeaderLayout == null) {
        break missingId;
      }
      // Bound from its own include, independently of the header card above; a failure here comes
      // before the success text and layout lookups.
      LayoutOfferMerchantCardBinding binding_offerLotterySuccessHeaderLayout = LayoutOfferMerchantCardBinding.bind(offerLotterySuccessHeaderLayout);

      id = R.id.offerLotterySuccessHeaderText;
      TextView offerLotterySuccessHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (offerLotterySuccessHeaderText == null) {
        break missingId;
      }

      id = R.id.offerLotterySuccessLayout;
      LinearLayout offerLotterySuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerLotterySuccessLayout == null) {
        break missingId;
      }

      id = R.id.offerLotterySurnameTextInput;
      TextInputEditText offerLotterySurnameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (offerLotterySurnameTextInput == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a FrameLayout, even when every
      // lookup succeeded.
      return new FragmentOfferLotteryBinding((FrameLayout) rootView,
          offerLotteryAddressTextInput, offerLotteryCityCodeTextInput, offerLotteryEmailTextInput,
          offerLotteryFlatDoorTextInput, offerLotteryFormularLayout, binding_offerLotteryHeaderLayout,
          offerLotteryHeaderText, offerLotteryNameTextInput, offerLotteryPhoneCodeTextInput,
          offerLotteryPostalCodeTextInput, offerLotteryProvinceCodeTextInput,
          offerLotteryRedeemButton, binding_offerLotterySuccessHeaderLayout,
          offerLotterySuccessHeaderText, offerLotterySuccessLayout, offerLotterySurnameTextInput);
    }
    // Turns the failed int id into its package:type/entry name, so the exception text ends in
    // id/offerLotteryEmailTextInput in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
