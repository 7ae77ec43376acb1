/*
 * Binds the views of the fragment_offer_details layout to typed fields, so callers can reach them
 * without looking each one up. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds every required child by id and wraps the three included sub-layouts in their
 * own binding classes. Only then does it call the private constructor, so an instance exists only
 * when every child reference was found. A missing child stops bind with a NullPointerException
 * that names the id, and since the fields are final, one binding stays tied to the one view tree
 * it was built from.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

/**
 * Only bind can create an instance, because the constructor is private; to bind a second view
 * tree, call inflate or bind again rather than reusing an instance.
 */
public final class FragmentOfferDetailsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is typed as ConstraintLayout because bind casts
   * the root view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat actionLayout;

  @NonNull
  public final Button buttonActivate;

  /**
   * Holds the binding of an included layout rather than a plain view; its own fields reach the
   * views inside that include, and its root is the child found under the buttonAddToCart id.
   */
  @NonNull
  public final ButtonAddToCartBinding buttonAddToCart;

  @NonNull
  public final Button buttonDeactivateOffer;

  @NonNull
  public final ImageView imageBlocked;

  @NonNull
  public final ConstraintLayout layoutBlockedOffer;

  /**
   * Same pattern as buttonAddToCart: a nested binding whose root is the child found under the
   * layoutOfferHeader id.
   */
  @NonNull
  public final LayoutOfferDetailsCardBinding layoutOfferHeader;

  @NonNull
  public final ConstraintLayout layoutOnlineSelection;

  @NonNull
  public final ConstraintLayout layoutRestaurantSelection;

  @NonNull
  public final RecyclerView recyclerViewOnlineOfferChannels;

  @NonNull
  public final RecyclerView recyclerViewRestaurantOfferChannels;

  /**
   * Another nested binding, built from the child found under the scanBkId id.
   */
  @NonNull
  public final ButtonScanQrBinding scanBkId;

  @NonNull
  public final TextView textBlockedCell;

  @NonNull
  public final TextView textOnlineDescription;

  @NonNull
  public final TextView textOnlineOrderTitle;

  @NonNull
  public final TextView textRestaurantDescription;

  @NonNull
  public final TextView textRestaurantTitle;

  @NonNull
  public final TextView textViewAvailability;

  @NonNull
  public final TextView textViewBlockedCrownsNeeded;

  @NonNull
  public final TextView textViewDescription;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view under this id must be that
   * class or a subclass; otherwise the typed assignment in bind fails with a ClassCastException
   * instead of the missing-view exception.
   */
  @NonNull
  public final AppCompatTextView textViewOfferAddedToCart;

  @NonNull
  public final AppCompatTextView textViewScanningDescription;

  @NonNull
  public final TextView textViewTerms;

  @NonNull
  public final TextView tvOfferProductDescription;

  @NonNull
  public final View viewSeparator;

  /**
   * Called only from bind after every lookup has succeeded, so none of the final fields is ever
   * null; it stores the references as given, without checking them again.
   */
  private FragmentOfferDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat actionLayout, @NonNull Button buttonActivate,
      @NonNull ButtonAddToCartBinding buttonAddToCart, @NonNull Button buttonDeactivateOffer,
      @NonNull ImageView imageBlocked, @NonNull ConstraintLayout layoutBlockedOffer,
      @NonNull LayoutOfferDetailsCardBinding layoutOfferHeader,
      @NonNull ConstraintLayout layoutOnlineSelection,
      @NonNull ConstraintLayout layoutRestaurantSelection,
      @NonNull RecyclerView recyclerViewOnlineOfferChannels,
      @NonNull RecyclerView recyclerViewRestaurantOfferChannels, @NonNull ButtonScanQrBinding scanBkId,
      @NonNull TextView textBlockedCell, @NonNull TextView textOnlineDescription,
      @NonNull TextView textOnlineOrderTitle, @NonNull TextView textRestaurantDescription,
      @NonNull TextView textRestaurantTitle, @NonNull TextView textViewAvailability,
      @NonNull TextView textViewBlockedCrownsNeeded, @NonNull TextView textViewDescription,
      @NonNull AppCompatTextView textViewOfferAddedToCart,
      @NonNull AppCompatTextView textViewScanningDescription, @NonNull TextView textViewTerms,
      @NonNull TextView tvOfferProductDescription, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.buttonActivate = buttonActivate;
    this.buttonAddToCart = buttonAddToCart;
    this.buttonDeactivateOffer = buttonDeactivateOffer;
    this.imageBlocked = imageBlocked;
    this.layoutBlockedOffer = layoutBlockedOffer;
    this.layoutOfferHeader = layoutOfferHeader;
    this.layoutOnlineSelection = layoutOnlineSelection;
    this.layoutRestaurantSelection = layoutRestaurantSelection;
    this.recyclerViewOnlineOfferChannels = recyclerViewOnlineOfferChannels;
    this.recyclerViewRestaurantOfferChannels = recyclerViewRestaurantOfferChannels;
    this.scanBkId = scanBkId;
    this.textBlockedCell = textBlockedCell;
    this.textOnlineDescription = textOnlineDescription;
    this.textOnlineOrderTitle = textOnlineOrderTitle;
    this.textRestaurantDescription = textRestaurantDescription;
    this.textRestaurantTitle = textRestaurantTitle;
    this.textViewAvailability = textViewAvailability;
    this.textViewBlockedCrownsNeeded = textViewBlockedCrownsNeeded;
    this.textViewDescription = textViewDescription;
    this.textViewOfferAddedToCart = textViewOfferAddedToCart;
    this.textViewScanningDescription = textViewScanningDescription;
    this.textViewTerms = textViewTerms;
    this.tvOfferProductDescription = tvOfferProductDescription;
    this.viewSeparator = viewSeparator;
  }

  /**
   * Returns the view passed to bind, narrowed to ConstraintLayout, and the same object on every
   * call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the XML root have no parent to build layout
   * params from; use the three-argument form when the future container is known.
   */
  @NonNull
  public static FragmentOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets it build layout params that fit that parent, while the
   * false flag keeps the root detached; attaching is done afterwards with addView, so
   * attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static FragmentOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_offer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind only search below the root, so they work the same whether or not the
    // root was just attached.
    return bind(root);
  }

  /**
   * Works on any root, including one inflated elsewhere, as long as the root is a ConstraintLayout
   * holding every required id beneath it; ViewBindings.findChildViewById searches the root's
   * descendants, not the root itself.
   */
  @NonNull
  public static FragmentOfferDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried, which
    // skips the return; the block ends in a return, so the code after it runs only on failure.
    // Lookups run in field order, so when several views are missing only the first is reported: if
    // buttonActivate and imageBlocked are both absent, the break happens at buttonActivate and the
    // message names it.
    missingId: {
      id = R.id.actionLayout;
      LinearLayoutCompat actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.buttonActivate;
      Button buttonActivate = ViewBindings.findChildViewById(rootView, id);
      if (buttonActivate == null) {
        break missingId;
      }

      id = R.id.buttonAddToCart;
      View buttonAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToCart == null) {
        break missingId;
      }
      // Binding the include can throw its own missing-view exception, naming a child of the
      // include rather than an id of this layout; since it runs before the later lookups, that
      // error takes precedence over any id missing further down.
      ButtonAddToCartBinding binding_buttonAddToCart = ButtonAddToCartBinding.bind(buttonAddToCart);

      id = R.id.buttonDeactivateOffer;
      Button buttonDeactivateOffer = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeactivateOffer == null) {
        break missingId;
      }

      id = R.id.imageBlocked;
      ImageView imageBlocked = ViewBindings.findChildViewById(rootView, id);
      if (imageBlocked == null) {
        break missingId;
      }

      id = R.id.layoutBlockedOffer;
      ConstraintLayout layoutBlockedOffer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlockedOffer == null) {
        break missingId;
      }

      id = R.id.layoutOfferHeader;
      View layoutOfferHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfferHeader == null) {
        break missingId;
      }
      // Same as the add-to-cart include: a missing child inside the header card is reported here,
      // before the lookups that follow.
      LayoutOfferDetailsCardBinding binding_layoutOfferHeader = LayoutOfferDetailsCardBinding.bind(layoutOfferHeader);

      id = R.id.layoutOnlineSelection;
      ConstraintLayout layoutOnlineSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnlineSelection == null) {
        break missingId;
      }

      id = R.id.layoutRestaurantSelection;
      ConstraintLayout layoutRestaurantSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestaurantSelection == null) {
        break missingId;
      }

      id = R.id.recyclerViewOnlineOfferChannels;
      RecyclerView recyclerViewOnlineOfferChannels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOnlineOfferChannels == null) {
        break missingId;
      }

      id = R.id.recyclerViewRestaurantOfferChannels;
      RecyclerView recyclerViewRestaurantOfferChannels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRestaurantOfferChannels == null) {
        break missingId;
      }

      id = R.id.scanBkId;
      View scanBkId = ViewBindings.findChildViewById(rootView, id);
      if (scanBkId == null) {
        break missingId;
      }
      // Last nested binding; any failure here is raised before the remaining text views are
      // checked.
      ButtonScanQrBinding binding_scanBkId = ButtonScanQrBinding.bind(scanBkId);

      id = R.id.textBlockedCell;
      TextView textBlockedCell = ViewBindings.findChildViewById(rootView, id);
      if (textBlockedCell == null) {
        break missingId;
      }

      id = R.id.textOnlineDescription;
      TextView textOnlineDescription = ViewBindings.findChildViewById(rootView, id);
      if (textOnlineDescription == null) {
        break missingId;
      }

      id = R.id.textOnlineOrderTitle;
      TextView textOnlineOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOnlineOrderTitle == null) {
        break missingId;
      }

      id = R.id.textRestaurantDescription;
      TextView textRestaurantDescription = ViewBindings.findChildViewById(rootView, id);
      if (textRestaurantDescription == null) {
        break missingId;
      }

      id = R.id.textRestaurantTitle;
      TextView textRestaurantTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRestaurantTitle == null) {
        break missingId;
      }

      id = R.id.textViewAvailability;
      TextView textViewAvailability = ViewBindings.findChildViewById(rootView, id);
      if (textViewAvailability == null) {
        break missingId;
      }

      id = R.id.textViewBlockedCrownsNeeded;
      TextView textViewBlockedCrownsNeeded = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockedCrownsNeeded == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewOfferAddedToCart;
      AppCompatTextView textViewOfferAddedToCart = ViewBindings.findChildViewById(rootView, id);
      if (textViewOfferAddedToCart == null) {
        break missingId;
      }

      id = R.id.textViewScanningDescription;
      AppCompatTextView textViewScanningDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewScanningDescription == null) {
        break missingId;
      }

      id = R.id.textViewTerms;
      TextView textViewTerms = ViewBindings.findChildViewById(rootView, id);
      if (textViewTerms == null) {
        break missingId;
      }

      id = R.id.tvOfferProductDescription;
      TextView tvOfferProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferProductDescription == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of another class can pass every
      // lookup and still fail here with a ClassCastException.
      return new FragmentOfferDetailsBinding((ConstraintLayout) rootView, actionLayout,
          buttonActivate, binding_buttonAddToCart, buttonDeactivateOffer, imageBlocked,
          layoutBlockedOffer, binding_layoutOfferHeader, layoutOnlineSelection,
          layoutRestaurantSelection, recyclerViewOnlineOfferChannels,
          recyclerViewRestaurantOfferChannels, binding_scanBkId, textBlockedCell,
          textOnlineDescription, textOnlineOrderTitle, textRestaurantDescription,
          textRestaurantTitle, textViewAvailability, textViewBlockedCrownsNeeded,
          textViewDescription, textViewOfferAddedToCart, textViewScanningDescription, textViewTerms,
          tvOfferProductDescription, viewSeparator);
    }
    // getResourceName turns the int id back into its full name in package:type/entry form, ending
    // in id/buttonActivate in the example above, so the message shows the name and not a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
