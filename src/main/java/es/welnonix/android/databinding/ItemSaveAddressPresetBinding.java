/*
 * Binds the item_save_address_preset layout, a LinearLayout root with two ImageViews and one
 * TextView. inflate builds the tree and passes the root to bind, which resolves the children by id
 * and returns a holder only when all are present. layoutPlacePreset is the root itself, assigned
 * between the image lookups and the text lookup.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemSaveAddressPresetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagePlaceIcon;

  @NonNull
  public final ImageView imagePlaceSelected;

  @NonNull
  public final LinearLayout layoutPlacePreset;

  @NonNull
  public final TextView textPlaceName;

  /**
   * Private; reached only from bind with non-null views.
   */
  private ItemSaveAddressPresetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imagePlaceIcon, @NonNull ImageView imagePlaceSelected,
      @NonNull LinearLayout layoutPlacePreset, @NonNull TextView textPlaceName) {
    this.rootView = rootView;
    this.imagePlaceIcon = imagePlaceIcon;
    this.imagePlaceSelected = imagePlaceSelected;
    this.layoutPlacePreset = layoutPlacePreset;
    this.textPlaceName = textPlaceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaveAddressPresetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaveAddressPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root rather than parent.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_save_address_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaveAddressPresetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      // The root fills this field directly, since findChildViewById only searches children. The
      // assignment sits in alphabetical order among the lookups and cannot end the block.
      LinearLayout layoutPlacePreset = (LinearLayout) rootView;

      id = R.id.textPlaceName;
      TextView textPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceName == null) {
        break missingId;
      }

      return new ItemSaveAddressPresetBinding((LinearLayout) rootView, imagePlaceIcon,
          imagePlaceSelected, layoutPlacePreset, textPlaceName);
    }
    // Example: a root lacking textPlaceName reaches here with id = R.id.textPlaceName, after both
    // images were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
