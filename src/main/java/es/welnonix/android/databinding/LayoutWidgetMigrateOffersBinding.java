/*
 * Wraps a layout whose content is inflated straight into a caller's parent, so that parent becomes
 * the binding's root. inflate requires a non-null parent, inflates the layout into it and hands
 * the parent to bind. bind finds five required child views by id under that root and stores them
 * with it. If any of them is absent, bind throws a NullPointerException naming the first id it
 * could not find.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

import java.util.Objects;

public final class LayoutWidgetMigrateOffersBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate this is the caller's parent, not a view
   * created from the layout, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardMinimumOrder;

  @NonNull
  public final ImageView imageAlertIcon;

  @NonNull
  public final TextView textAlertMessageSubtitle;

  @NonNull
  public final TextView textAlertMessageTitle;

  @NonNull
  public final TextView textAlertViewMore;

  /**
   * Private, so the only way to get an instance is through bind, and only after all five views
   * have been found.
   */
  private LayoutWidgetMigrateOffersBinding(@NonNull View rootView,
      @NonNull CardView cardMinimumOrder, @NonNull ImageView imageAlertIcon,
      @NonNull TextView textAlertMessageSubtitle, @NonNull TextView textAlertMessageTitle,
      @NonNull TextView textAlertViewMore) {
    this.rootView = rootView;
    this.cardMinimumOrder = cardMinimumOrder;
    this.imageAlertIcon = imageAlertIcon;
    this.textAlertMessageSubtitle = textAlertMessageSubtitle;
    this.textAlertMessageTitle = textAlertMessageTitle;
    this.textAlertViewMore = textAlertViewMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetMigrateOffersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message parent, because this layout has no root of its own and can
    // only be attached to a parent.
    Objects.requireNonNull(parent, "parent");
    // The return value is ignored: the inflated content now sits inside parent, so bind is given
    // parent and searches its children.
    inflater.inflate(R.layout.layout_widget_migrate_offers, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWidgetMigrateOffersBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id at the first view not found.
    // For example, if imageAlertIcon is missing, the block exits with id equal to
    // R.id.imageAlertIcon and the three text views are never looked up.
    missingId: {
      id = R.id.cardMinimumOrder;
      CardView cardMinimumOrder = ViewBindings.findChildViewById(rootView, id);
      if (cardMinimumOrder == null) {
        break missingId;
      }

      id = R.id.imageAlertIcon;
      ImageView imageAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageAlertIcon == null) {
        break missingId;
      }

      id = R.id.textAlertMessageSubtitle;
      TextView textAlertMessageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textAlertMessageSubtitle == null) {
        break missingId;
      }

      id = R.id.textAlertMessageTitle;
      TextView textAlertMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAlertMessageTitle == null) {
        break missingId;
      }

      id = R.id.textAlertViewMore;
      TextView textAlertViewMore = ViewBindings.findChildViewById(rootView, id);
      if (textAlertViewMore == null) {
        break missingId;
      }

      return new LayoutWidgetMigrateOffersBinding(rootView, cardMinimumOrder, imageAlertIcon,
          textAlertMessageSubtitle, textAlertMessageTitle, textAlertViewMore);
    }
    // Turns the int id into its full resource name, in the form package:id/entry, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
