/*
 * Binds the item_home_instagram layout, a CardView root holding two ImageViews and one TextView,
 * to typed final fields. Both inflate overloads end in bind, and bind can also take a view that
 * was inflated elsewhere. bind looks up each child by id in a fixed order. It builds the holder
 * only if all of them are found; otherwise it throws and names the first missing id.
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

public final class ItemHomeInstagramBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageviewLikeIcon;

  @NonNull
  public final ImageView imageviewThumbnail;

  @NonNull
  public final TextView textviewNumLikes;

  private ItemHomeInstagramBinding(@NonNull CardView rootView,
      @NonNull ImageView imageviewLikeIcon, @NonNull ImageView imageviewThumbnail,
      @NonNull TextView textviewNumLikes) {
    this.rootView = rootView;
    this.imageviewLikeIcon = imageviewLikeIcon;
    this.imageviewThumbnail = imageviewThumbnail;
    this.textviewNumLikes = textviewNumLikes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params while attachment happens only through
    // addView below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_home_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeInstagramBinding bind(@NonNull View rootView) {
    // id ends up holding the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.imageviewLikeIcon;
      ImageView imageviewLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLikeIcon == null) {
        break missingId;
      }

      id = R.id.imageviewThumbnail;
      ImageView imageviewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageviewThumbnail == null) {
        break missingId;
      }

      id = R.id.textviewNumLikes;
      TextView textviewNumLikes = ViewBindings.findChildViewById(rootView, id);
      if (textviewNumLikes == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // root is not a CardView.
      return new ItemHomeInstagramBinding((CardView) rootView, imageviewLikeIcon,
          imageviewThumbnail, textviewNumLikes);
    }
    // For example, if only imageviewThumbnail is absent, id holds R.id.imageviewThumbnail here.
    // getResourceName turns it into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
