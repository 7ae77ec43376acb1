/*
 * Binds the item_home_favourites layout to typed fields for a card, a floating action button, an
 * image and title and description texts under a ConstraintLayout root. inflate builds the view
 * tree and passes its root to bind. bind looks up the five children in a fixed order and returns a
 * holder whose fields never change, or throws on the first missing one. Some layout ids use
 * underscores, such as imageview_favs and txt_favs_title, and appear here as camelCase field
 * names.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.welnonix.android.R;

public final class ItemHomeFavouritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final ImageView imageviewFavs;

  @NonNull
  public final TextView txtFavsDescription;

  @NonNull
  public final TextView txtFavsTitle;

  private ItemHomeFavouritesBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull FloatingActionButton floatingActionButton, @NonNull ImageView imageviewFavs,
      @NonNull TextView txtFavsDescription, @NonNull TextView txtFavsTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.floatingActionButton = floatingActionButton;
    this.imageviewFavs = imageviewFavs;
    this.txtFavsDescription = txtFavsDescription;
    this.txtFavsTitle = txtFavsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the root parent's layout params
    // while keeping attaching under this method's control. A null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.item_home_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFavouritesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in field order, so when several views are missing only the first is
    // reported. If cardView exists and floatingActionButton does not, the error names
    // floatingActionButton.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      // The underscored layout id imageview_favs feeds the camelCase field imageviewFavs, so
      // renaming the id in the layout means changing this line too.
      id = R.id.imageview_favs;
      ImageView imageviewFavs = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFavs == null) {
        break missingId;
      }

      id = R.id.txt_favs_description;
      TextView txtFavsDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtFavsDescription == null) {
        break missingId;
      }

      id = R.id.txt_favs_title;
      TextView txtFavsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFavsTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root, and any other root type throws
      // ClassCastException before the holder is built.
      return new ItemHomeFavouritesBinding((ConstraintLayout) rootView, cardView, floatingActionButton,
          imageviewFavs, txtFavsDescription, txtFavsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
