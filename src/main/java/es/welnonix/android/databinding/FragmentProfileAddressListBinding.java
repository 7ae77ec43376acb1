/*
 * Wraps the profile address-list layout so callers reach its views through typed final fields
 * instead of repeated lookups. Both inflate overloads build the view tree and hand it to bind.
 * bind finds each required child by id and wraps the add-new button's subtree in its own nested
 * binding. It calls the private constructor only once all six children are found. A missing child
 * ends binding with a NullPointerException naming that child, so a returned binding never holds a
 * null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import es.welnonix.android.R;

public final class FragmentProfileAddressListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out only through getRoot; it is the view a
   * fragment returns or a parent adds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationLoading;

  /**
   * A nested binding for an included layout rather than a plain View, so that layout's own
   * children are reached through this object's fields.
   */
  @NonNull
  public final ItemOrderHomeDeliveryAddnewViewBinding buttonAddNewAddress;

  @NonNull
  public final ImageView imageNoAddresses;

  @NonNull
  public final RecyclerView recyclerViewDeliveryAddresses;

  @NonNull
  public final TextView textNoAddressSubtitle;

  @NonNull
  public final TextView textNoAddresses;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentProfileAddressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLoading,
      @NonNull ItemOrderHomeDeliveryAddnewViewBinding buttonAddNewAddress,
      @NonNull ImageView imageNoAddresses, @NonNull RecyclerView recyclerViewDeliveryAddresses,
      @NonNull TextView textNoAddressSubtitle, @NonNull TextView textNoAddresses) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.buttonAddNewAddress = buttonAddNewAddress;
    this.imageNoAddresses = imageNoAddresses;
    this.recyclerViewDeliveryAddresses = recyclerViewDeliveryAddresses;
    this.textNoAddressSubtitle = textNoAddressSubtitle;
    this.textNoAddresses = textNoAddresses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params generated for it. Attaching is done
    // separately by addView, so the returned root is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_profile_address_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws; the one-argument
      // overload always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileAddressListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // Lookups run in a fixed order. If several views are missing, only the first in this order
      // is reported.
      id = R.id.animationLoading;
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.buttonAddNewAddress;
      // Looked up as a plain View because it is the root of an included layout. The nested bind
      // then checks that layout's own children and can throw its own missing-view error, naming a
      // view inside it.
      View buttonAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNewAddress == null) {
        break missingId;
      }
      ItemOrderHomeDeliveryAddnewViewBinding binding_buttonAddNewAddress = ItemOrderHomeDeliveryAddnewViewBinding.bind(buttonAddNewAddress);

      id = R.id.imageNoAddresses;
      ImageView imageNoAddresses = ViewBindings.findChildViewById(rootView, id);
      if (imageNoAddresses == null) {
        break missingId;
      }

      id = R.id.recyclerViewDeliveryAddresses;
      RecyclerView recyclerViewDeliveryAddresses = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDeliveryAddresses == null) {
        break missingId;
      }

      id = R.id.textNoAddressSubtitle;
      TextView textNoAddressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textNoAddressSubtitle == null) {
        break missingId;
      }

      id = R.id.textNoAddresses;
      TextView textNoAddresses = ViewBindings.findChildViewById(rootView, id);
      if (textNoAddresses == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view message.
      return new FragmentProfileAddressListBinding((ConstraintLayout) rootView, animationLoading,
          binding_buttonAddNewAddress, imageNoAddresses, recyclerViewDeliveryAddresses,
          textNoAddressSubtitle, textNoAddresses);
    }
    // Turns the numeric id into its resource name, such as
    // "es.welnonix.android:id/animationLoading", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if animationLoading is found but buttonAddNewAddress is not, id still holds
    // R.id.buttonAddNewAddress when the block is left, so that name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
