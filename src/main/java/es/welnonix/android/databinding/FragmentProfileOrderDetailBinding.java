/*
 * Binds the order-detail layout to typed view references: inflate turns
 * R.layout.fragment_profile_order_detail into a view tree, and bind looks up twelve required
 * descendants by id and hands them to the private constructor. A binding is therefore only ever
 * built by bind, either directly on an existing view or through one of the two inflate overloads.
 * The finished object holds final references that callers read, and getRoot returns the
 * ConstraintLayout to place on screen. If any required view is absent, bind throws instead of
 * returning a partial binding.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentProfileOrderDetailBinding implements ViewBinding {
  /**
   * Private and read only through getRoot; typed as ConstraintLayout because bind casts the root
   * to that class, which fails with ClassCastException for any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set exactly once by the constructor, so callers can read
   * it freely but never swap it for another view.
   */
  @NonNull
  public final Button btOrderNow;

  @NonNull
  public final CardView cardOrderDetailHeader;

  @NonNull
  public final ImageView ivOrderCrown;

  @NonNull
  public final ImageView ivOrderDeliveryIcon;

  @NonNull
  public final RelativeLayout llSeeTicketAndAddFavorites;

  @NonNull
  public final TextView textPriceOverButton;

  @NonNull
  public final TextView tvAddFavorite;

  @NonNull
  public final TextView tvOrderAddress;

  @NonNull
  public final TextView tvOrderCrowns;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvSeeTicket;

  @NonNull
  public final View viewSeparator;

  private FragmentProfileOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btOrderNow, @NonNull CardView cardOrderDetailHeader,
      @NonNull ImageView ivOrderCrown, @NonNull ImageView ivOrderDeliveryIcon,
      @NonNull RelativeLayout llSeeTicketAndAddFavorites, @NonNull TextView textPriceOverButton,
      @NonNull TextView tvAddFavorite, @NonNull TextView tvOrderAddress,
      @NonNull TextView tvOrderCrowns, @NonNull TextView tvOrderDate, @NonNull TextView tvSeeTicket,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btOrderNow = btOrderNow;
    this.cardOrderDetailHeader = cardOrderDetailHeader;
    this.ivOrderCrown = ivOrderCrown;
    this.ivOrderDeliveryIcon = ivOrderDeliveryIcon;
    this.llSeeTicketAndAddFavorites = llSeeTicketAndAddFavorites;
    this.textPriceOverButton = textPriceOverButton;
    this.tvAddFavorite = tvAddFavorite;
    this.tvOrderAddress = tvOrderAddress;
    this.tvOrderCrowns = tvOrderCrowns;
    this.tvOrderDate = tvOrderDate;
    this.tvSeeTicket = tvSeeTicket;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout parameters from a
    // container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters from it, but false keeps it
    // detached; attaching is done by addView below so bind always sees the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_profile_order_detail, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileOrderDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed, which the error message then names.
    int id;
    // Lookups run in a fixed order, and the first null jumps past the return to the throw, so
    // later views are never searched for. Example: if btOrderNow is found but
    // cardOrderDetailHeader is not, id ends as R.id.cardOrderDetailHeader.
    missingId: {
      id = R.id.btOrderNow;
      // findChildViewById searches the descendants of rootView for the id; the result is assigned
      // to the declared type, so a view of a different class under that id fails with
      // ClassCastException.
      Button btOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (btOrderNow == null) {
        break missingId;
      }

      id = R.id.cardOrderDetailHeader;
      CardView cardOrderDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderDetailHeader == null) {
        break missingId;
      }

      id = R.id.ivOrderCrown;
      ImageView ivOrderCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderCrown == null) {
        break missingId;
      }

      id = R.id.ivOrderDeliveryIcon;
      ImageView ivOrderDeliveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDeliveryIcon == null) {
        break missingId;
      }

      id = R.id.llSeeTicketAndAddFavorites;
      RelativeLayout llSeeTicketAndAddFavorites = ViewBindings.findChildViewById(rootView, id);
      if (llSeeTicketAndAddFavorites == null) {
        break missingId;
      }

      id = R.id.textPriceOverButton;
      TextView textPriceOverButton = ViewBindings.findChildViewById(rootView, id);
      if (textPriceOverButton == null) {
        break missingId;
      }

      id = R.id.tvAddFavorite;
      TextView tvAddFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFavorite == null) {
        break missingId;
      }

      id = R.id.tvOrderAddress;
      TextView tvOrderAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAddress == null) {
        break missingId;
      }

      id = R.id.tvOrderCrowns;
      TextView tvOrderCrowns = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCrowns == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvSeeTicket;
      TextView tvSeeTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeTicket == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new FragmentProfileOrderDetailBinding((ConstraintLayout) rootView, btOrderNow,
          cardOrderDetailHeader, ivOrderCrown, ivOrderDeliveryIcon, llSeeTicketAndAddFavorites,
          textPriceOverButton, tvAddFavorite, tvOrderAddress, tvOrderCrowns, tvOrderDate,
          tvSeeTicket, viewSeparator);
    }
    // Yields a name such as "es.welnonix.android:id/btOrderNow", giving the message "Missing
    // required view with ID: es.welnonix.android:id/btOrderNow".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of a partial binding, so no caller ever receives an object with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
