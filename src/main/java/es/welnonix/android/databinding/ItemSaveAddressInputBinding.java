/*
 * Binds the item_save_address_input layout: a LinearLayout root with an EditText and two
 * ImageViews. inflate creates the tree and calls bind, which finds the three children by id in the
 * order below and throws at the first one missing. layoutPlaceInput is not searched for; bind
 * fills it with the root, so it and getRoot() are one object.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemSaveAddressInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editPlaceNameInput;

  @NonNull
  public final ImageView imagePlaceIcon;

  @NonNull
  public final ImageView imagePlaceSelected;

  @NonNull
  public final LinearLayout layoutPlaceInput;

  /**
   * Private; only bind constructs, after all three lookups have succeeded.
   */
  private ItemSaveAddressInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editPlaceNameInput, @NonNull ImageView imagePlaceIcon,
      @NonNull ImageView imagePlaceSelected, @NonNull LinearLayout layoutPlaceInput) {
    this.rootView = rootView;
    this.editPlaceNameInput = editPlaceNameInput;
    this.imagePlaceIcon = imagePlaceIcon;
    this.imagePlaceSelected = imagePlaceSelected;
    this.layoutPlaceInput = layoutPlaceInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaveAddressInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaveAddressInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated root rather than parent, which bind
    // needs. Attaching happens by addView instead, and a null parent there throws.
    View root = inflater.inflate(R.layout.item_save_address_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaveAddressInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editPlaceNameInput;
      EditText editPlaceNameInput = ViewBindings.findChildViewById(rootView, id);
      if (editPlaceNameInput == null) {
        break missingId;
      }

      id = R.id.imagePlaceIcon;
      ImageView imagePlaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceIcon == null) {
        break missingId;
      }

      id = R.id.imagePlaceSelected;
      ImageView imagePlaceSelected = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceSelected == null) {
        break missingId;
      }

      // Taking the root here cannot trigger a break, so id still holds R.id.imagePlaceSelected.
      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutPlaceInput = (LinearLayout) rootView;

      return new ItemSaveAddressInputBinding((LinearLayout) rootView, editPlaceNameInput,
          imagePlaceIcon, imagePlaceSelected, layoutPlaceInput);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
