/*
 * Binds the item_faq_info_box layout, whose root is a CardView, to an alert icon, a "view more"
 * text and a title. inflate builds the view tree and calls bind. Unlike sibling bindings, one
 * field, cardMinimumOrder, is the root card itself, so bind only looks up three children by id.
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

public final class ItemFaqInfoBoxBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final CardView cardMinimumOrder;

  @NonNull
  public final ImageView imageAlertIcon;

  @NonNull
  public final TextView textAlertViewMore;

  @NonNull
  public final TextView textInfoBoxTitle;

  private ItemFaqInfoBoxBinding(@NonNull CardView rootView, @NonNull CardView cardMinimumOrder,
      @NonNull ImageView imageAlertIcon, @NonNull TextView textAlertViewMore,
      @NonNull TextView textInfoBoxTitle) {
    this.rootView = rootView;
    this.cardMinimumOrder = cardMinimumOrder;
    this.imageAlertIcon = imageAlertIcon;
    this.textAlertViewMore = textAlertViewMore;
    this.textInfoBoxTitle = textInfoBoxTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqInfoBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqInfoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later gives the root layout params that fit parent. A null
    // parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_faq_info_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqInfoBoxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as cardMinimumOrder, so it is cast, not searched for, and can never be
      // reported missing. A non-CardView root throws ClassCastException here, before any lookup.
      CardView cardMinimumOrder = (CardView) rootView;

      id = R.id.imageAlertIcon;
      ImageView imageAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageAlertIcon == null) {
        break missingId;
      }

      id = R.id.textAlertViewMore;
      TextView textAlertViewMore = ViewBindings.findChildViewById(rootView, id);
      if (textAlertViewMore == null) {
        break missingId;
      }

      id = R.id.textInfoBoxTitle;
      TextView textInfoBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInfoBoxTitle == null) {
        break missingId;
      }

      // The root is passed twice on purpose: once as the binding's root and once as
      // cardMinimumOrder.
      return new ItemFaqInfoBoxBinding((CardView) rootView, cardMinimumOrder, imageAlertIcon,
          textAlertViewMore, textInfoBoxTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
