/*
 * Gives typed access to the seven required views of the item_profile_favourites_product layout.
 * Both inflate overloads inflate the layout and then call bind. bind finds each child under the
 * root in a fixed order and passes them to a private constructor. It throws on the first child
 * that cannot be found, so every public field of a built instance is non-null. The root must be a
 * ConstraintLayout because bind casts it.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.welnonix.android.R;

public final class ItemProfileFavouritesProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAddOrder;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final ImageView imageViewProductImage;

  /**
   * A ConstraintLayout nested inside the layout, found by id. It is a separate view from the root
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutProductImage;

  @NonNull
  public final TextView textViewProductDescription;

  @NonNull
  public final TextView textViewProductName;

  /**
   * Private, so the only path to an instance is bind. The parameter order matches the order bind
   * performs its lookups.
   */
  private ItemProfileFavouritesProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAddOrder, @NonNull CardView cardView,
      @NonNull FloatingActionButton floatingActionButton,
      @NonNull ImageView imageViewProductImage, @NonNull ConstraintLayout layoutProductImage,
      @NonNull TextView textViewProductDescription, @NonNull TextView textViewProductName) {
    this.rootView = rootView;
    this.buttonAddOrder = buttonAddOrder;
    this.cardView = cardView;
    this.floatingActionButton = floatingActionButton;
    this.imageViewProductImage = imageViewProductImage;
    this.layoutProductImage = layoutProductImage;
    this.textViewProductDescription = textViewProductDescription;
    this.textViewProductName = textViewProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileFavouritesProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileFavouritesProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout's own root. When attachToParent
    // is true the root is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_profile_favourites_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileFavouritesProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each check overwrites id before searching, so after a break id names exactly the child that
    // failed. Children later in the order are not searched.
    missingId: {
      id = R.id.buttonAddOrder;
      @NonNull Button buttonAddOrder = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonAddOrder == null) {
        break missingId;
      }

      id = R.id.cardView;
      @NonNull CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      @NonNull FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.imageViewProductImage;
      @NonNull ImageView imageViewProductImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewProductImage == null) {
        break missingId;
      }

      id = R.id.layoutProductImage;
      // Both this nested container and the root are ConstraintLayouts. Only this lookup is by id;
      // the root is taken from rootView itself.
      @NonNull ConstraintLayout layoutProductImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProductImage == null) {
        break missingId;
      }

      id = R.id.textViewProductDescription;
      @NonNull TextView textViewProductDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewProductDescription == null) {
        break missingId;
      }

      id = R.id.textViewProductName;
      @NonNull TextView textViewProductName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewProductName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root cast throws ClassCastException if
      // the layout root is another type.
      return new ItemProfileFavouritesProductBinding((ConstraintLayout) rootView, buttonAddOrder,
          cardView, floatingActionButton, imageViewProductImage, layoutProductImage,
          textViewProductDescription, textViewProductName);
    }
    // Example: if only textViewProductName is missing, id is R.id.textViewProductName here. The
    // message then ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
