/*
 * Wraps the offer-restaurant screen in final typed references. The screen has a ScrollView root
 * with a deactivate button, a QR image view, a code text view, a description text view, a divider
 * view and a nested offer card binding. Inflating goes through bind, which checks every required
 * id in a fixed order. It either returns the filled holder or throws, naming the first absent
 * view.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentOfferRestaurantBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonDeactivateOffer;

  /**
   * Declared as ImageView, so bind only accepts a view of that type under this id.
   */
  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final LayoutOfferCardBinding offerCard;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvOfferProductDescription;

  @NonNull
  public final View vDottedLine;

  private FragmentOfferRestaurantBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonDeactivateOffer, @NonNull ImageView ivQr,
      @NonNull LayoutOfferCardBinding offerCard, @NonNull TextView tvCode,
      @NonNull TextView tvOfferProductDescription, @NonNull View vDottedLine) {
    this.rootView = rootView;
    this.buttonDeactivateOffer = buttonDeactivateOffer;
    this.ivQr = ivQr;
    this.offerCard = offerCard;
    this.tvCode = tvCode;
    this.tvOfferProductDescription = tvOfferProductDescription;
    this.vDottedLine = vDottedLine;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added to parent by hand, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_offer_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferRestaurantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonDeactivateOffer;
      Button buttonDeactivateOffer = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeactivateOffer == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.offerCard;
      View offerCard = ViewBindings.findChildViewById(rootView, id);
      if (offerCard == null) {
        break missingId;
      }
      // Uses the same LayoutOfferCardBinding type as the online screen; the card's own bind runs
      // here, before tvCode is checked.
      LayoutOfferCardBinding binding_offerCard = LayoutOfferCardBinding.bind(offerCard);

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvOfferProductDescription;
      TextView tvOfferProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferProductDescription == null) {
        break missingId;
      }

      id = R.id.vDottedLine;
      View vDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (vDottedLine == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, and the root itself must be a ScrollView for
      // the cast to hold.
      return new FragmentOfferRestaurantBinding((ScrollView) rootView, buttonDeactivateOffer, ivQr,
          binding_offerCard, tvCode, tvOfferProductDescription, vDottedLine);
    }
    // getResourceName turns the stored int id back into its resource name, so a missing ivQr gives
    // a message ending in id/ivQr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
