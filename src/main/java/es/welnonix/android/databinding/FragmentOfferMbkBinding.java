/*
 * Binds the views of the fragment_offer_mbk layout: a redeem button, an included card, two text
 * views and a plain view. inflate builds the tree and passes its root to bind, which looks up each
 * id below the root, binds the card include, and returns an instance only if everything was found.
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

/**
 * Created only through bind; the private constructor stores the references without checking them.
 */
public final class FragmentOfferMbkBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts its root argument to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonOfferRedeem;

  /**
   * Nested binding of the included merchant card; its fields reach the views inside the card.
   */
  @NonNull
  public final LayoutOfferMerchantCardBinding offerCard;

  @NonNull
  public final TextView tvOfferActionsDetails;

  @NonNull
  public final TextView tvOfferProductDescription;

  @NonNull
  public final View vDottedLine;

  private FragmentOfferMbkBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonOfferRedeem, @NonNull LayoutOfferMerchantCardBinding offerCard,
      @NonNull TextView tvOfferActionsDetails, @NonNull TextView tvOfferProductDescription,
      @NonNull View vDottedLine) {
    this.rootView = rootView;
    this.buttonOfferRedeem = buttonOfferRedeem;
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
  public static FragmentOfferMbkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only for layout params during inflation, then attaches with addView; a true
   * attachToParent needs a non-null parent.
   */
  @NonNull
  public static FragmentOfferMbkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_offer_mbk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferMbkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The first failed lookup breaks out with id set to that view's id; if buttonOfferRedeem and
    // vDottedLine are both missing, only buttonOfferRedeem is reported.
    missingId: {
      id = R.id.buttonOfferRedeem;
      Button buttonOfferRedeem = ViewBindings.findChildViewById(rootView, id);
      if (buttonOfferRedeem == null) {
        break missingId;
      }

      id = R.id.offerCard;
      View offerCard = ViewBindings.findChildViewById(rootView, id);
      if (offerCard == null) {
        break missingId;
      }
      // An error inside the card include surfaces here, before the text view lookups.
      LayoutOfferMerchantCardBinding binding_offerCard = LayoutOfferMerchantCardBinding.bind(offerCard);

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

      // A root of any class other than ScrollView fails this cast with a ClassCastException.
      return new FragmentOfferMbkBinding((ScrollView) rootView, buttonOfferRedeem,
          binding_offerCard, tvOfferActionsDetails, tvOfferProductDescription, vDottedLine);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
