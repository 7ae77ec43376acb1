/*
 * Wraps the offer-passcode screen in typed final references: a ScrollView root holding a redeem
 * button, a Material text input, two text views and a nested merchant card binding. The inflate
 * overloads create the tree and hand it to bind. bind resolves every required child by id or
 * throws. The resulting holder exposes getRoot for display and public fields for reading the
 * entered text and wiring the button.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import es.welnonix.android.R;

public final class FragmentOfferPasscodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonOfferRedeem;

  @NonNull
  public final TextInputEditText editPromoText;

  /**
   * This card uses the merchant-card layout's binding, not LayoutOfferCardBinding, so its fields
   * differ from the card on the other offer screens.
   */
  @NonNull
  public final LayoutOfferMerchantCardBinding offerCard;

  @NonNull
  public final TextView tvOfferActionsDetails;

  @NonNull
  public final TextView tvPromo;

  private FragmentOfferPasscodeBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonOfferRedeem, @NonNull TextInputEditText editPromoText,
      @NonNull LayoutOfferMerchantCardBinding offerCard,
      @NonNull TextView tvOfferActionsDetails, @NonNull TextView tvPromo) {
    this.rootView = rootView;
    this.buttonOfferRedeem = buttonOfferRedeem;
    this.editPromoText = editPromoText;
    this.offerCard = offerCard;
    this.tvOfferActionsDetails = tvOfferActionsDetails;
    this.tvPromo = tvPromo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards only when attachToParent is set; that
    // calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_offer_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferPasscodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonOfferRedeem;
      Button buttonOfferRedeem = ViewBindings.findChildViewById(rootView, id);
      if (buttonOfferRedeem == null) {
        break missingId;
      }

      id = R.id.editPromoText;
      // The lookup's return type is taken from the declared variable, so the view with this id
      // must be a TextInputEditText or the assignment fails with ClassCastException.
      TextInputEditText editPromoText = ViewBindings.findChildViewById(rootView, id);
      if (editPromoText == null) {
        break missingId;
      }

      id = R.id.offerCard;
      View offerCard = ViewBindings.findChildViewById(rootView, id);
      if (offerCard == null) {
        break missingId;
      }
      // Children missing inside the merchant card are reported by that binding's bind, before
      // tvOfferActionsDetails and tvPromo are looked up.
      LayoutOfferMerchantCardBinding binding_offerCard = LayoutOfferMerchantCardBinding.bind(offerCard);

      id = R.id.tvOfferActionsDetails;
      TextView tvOfferActionsDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferActionsDetails == null) {
        break missingId;
      }

      id = R.id.tvPromo;
      TextView tvPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
        break missingId;
      }

      return new FragmentOfferPasscodeBinding((ScrollView) rootView, buttonOfferRedeem,
          editPromoText, binding_offerCard, tvOfferActionsDetails, tvPromo);
    }
    // Reached only through a break, so id names the first absent view in check order; with
    // editPromoText missing, the message names editPromoText even if tvPromo is also gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
