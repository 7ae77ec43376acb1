/*
 * Binds the item_add_more_products layout, a CardView carrying a bag image and a title, to typed
 * fields. inflate builds the layout and defers to bind, which reuses the root card as
 * cardViewGoToMenu. It then looks up only imageBag and tvTitle, throwing a NullPointerException
 * naming whichever is absent first.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemAddMoreProductsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root card itself, the same object that getRoot returns.
   */
  @NonNull
  public final CardView cardViewGoToMenu;

  @NonNull
  public final ImageView imageBag;

  @NonNull
  public final TextView tvTitle;

  private ItemAddMoreProductsBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewGoToMenu, @NonNull ImageView imageBag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardViewGoToMenu = cardViewGoToMenu;
    this.imageBag = imageBag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddMoreProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddMoreProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_more_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddMoreProductsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root by cast, not by id, so the layout's id on the card is never checked
      // here. A non-CardView root throws ClassCastException before either lookup.
      CardView cardViewGoToMenu = (CardView) rootView;

      id = R.id.imageBag;
      ImageView imageBag = ViewBindings.findChildViewById(rootView, id);
      if (imageBag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAddMoreProductsBinding((CardView) rootView, cardViewGoToMenu, imageBag,
          tvTitle);
    }
    // If imageBag is found but tvTitle is not, id equals R.id.tvTitle and the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
