/*
 * Wraps the offer-online layout, whose root is a ScrollView, in typed final references to its two
 * buttons, two text views, a divider view and a nested offer card binding. Both inflate overloads
 * build the view tree and pass it to bind. bind finds each required child by id and either returns
 * the filled holder or throws. Callers then show getRoot and use the public fields to set content
 * and listeners.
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

import es.welnonix.android.R;

public final class FragmentOfferOnlineBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonDeactivateOffer;

  @NonNull
  public final Button buttonOfferAddToCart;

  /**
   * Holds the card's own binding rather than a raw View, so the card's children are reached
   * through offerCard's fields.
   */
  @NonNull
  public final LayoutOfferCardBinding offerCard;

  @NonNull
  public final TextView tvOfferActionsDetails;

  @NonNull
  public final TextView tvOfferProductDescription;

  @NonNull
  public final View vDottedLine;

  private FragmentOfferOnlineBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonDeactivateOffer, @NonNull Button buttonOfferAddToCart,
      @NonNull LayoutOfferCardBinding offerCard, @NonNull TextView tvOfferActionsDetails,
      @NonNull TextView tvOfferProductDescription, @NonNull View vDottedLine) {
    this.rootView = rootView;
    this.buttonDeactivateOffer = buttonDeactivateOffer;
    this.buttonOfferAddToCart = buttonOfferAddToCart;
    this.offerCard = offerCard;
    this.tvOfferActionsDetails = tvOfferActionsDetails;
    this.tvOfferProductDescription = tvOfferProductDescription;
    this.vDottedLine = vDottedLine;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but always passes false
    // and adds the view itself; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_offer_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferOnlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonDeactivateOffer;
      Button buttonDeactivateOffer = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeactivateOffer == null) {
        break missingId;
      }

      id = R.id.buttonOfferAddToCart;
      Button buttonOfferAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (buttonOfferAddToCart == null) {
        break missingId;
      }

      id = R.id.offerCard;
      View offerCard = ViewBindings.findChildViewById(rootView, id);
      if (offerCard == null) {
        break missingId;
      }
      // Binds the nested card right after finding it, so a child missing inside the card fails in
      // the card's own bind before the later ids here are checked.
      LayoutOfferCardBinding binding_offerCard = LayoutOfferCardBinding.bind(offerCard);

      id = R.id.tvOfferActionsDetails;
      TextView tvOfferActionsDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferActionsDetails == null) {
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

      // The cast requires the layout root to be a ScrollView; any other root type gives a
      // ClassCastException.
      return new FragmentOfferOnlineBinding((ScrollView) rootView, buttonDeactivateOffer,
          buttonOfferAddToCart, binding_offerCard, tvOfferActionsDetails, tvOfferProductDescription,
          vDottedLine);
    }
    // For example, if tvOfferActionsDetails and vDottedLine are both absent, id still holds
    // R.id.tvOfferActionsDetails at the break, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
