/*
 * Binds the order bar layout. inflate creates the layout's own root, optionally adds it to a
 * parent and passes it to bind. bind finds seven required child views by id and keeps them
 * together with the root, which it casts to ConstraintLayout. The lookups run in field order, and
 * the first one that returns null ends bind with a NullPointerException naming that id. The
 * one-argument inflate is the case with no parent and no attachment.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class LayoutWidgetOrderBarBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives, so getRoot returns that
   * type without a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageProductAdded;

  @NonNull
  public final ConstraintLayout layoutProductAdded;

  @NonNull
  public final ImageView orderBarArrow;

  @NonNull
  public final ImageView orderBarShoppingCart;

  @NonNull
  public final TextView orderBarStatus;

  @NonNull
  public final TextView orderBarTitle;

  @NonNull
  public final TextView textProductAdded;

  /**
   * Private, so bind is the only way to build an instance, and it does so only once every view has
   * been found.
   */
  private LayoutWidgetOrderBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageProductAdded, @NonNull ConstraintLayout layoutProductAdded,
      @NonNull ImageView orderBarArrow, @NonNull ImageView orderBarShoppingCart,
      @NonNull TextView orderBarStatus, @NonNull TextView orderBarTitle,
      @NonNull TextView textProductAdded) {
    this.rootView = rootView;
    this.imageProductAdded = imageProductAdded;
    this.layoutProductAdded = layoutProductAdded;
    this.orderBarArrow = orderBarArrow;
    this.orderBarShoppingCart = orderBarShoppingCart;
    this.orderBarStatus = orderBarStatus;
    this.orderBarTitle = orderBarTitle;
    this.textProductAdded = textProductAdded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetOrderBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout parameters from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetOrderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater returns the layout's root. With true it
    // would return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_widget_order_bar, parent, false);
    // Adding happens here, after inflation. If attachToParent is true while parent is null,
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetOrderBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the return and reach the throw, with id still
    // holding the id that failed. For example, if imageProductAdded and layoutProductAdded are
    // found but orderBarArrow is not, id stays at R.id.orderBarArrow, the last four lookups are
    // skipped, and the message names orderBarArrow.
    missingId: {
      id = R.id.imageProductAdded;
      ImageView imageProductAdded = ViewBindings.findChildViewById(rootView, id);
      if (imageProductAdded == null) {
        break missingId;
      }

      id = R.id.layoutProductAdded;
      ConstraintLayout layoutProductAdded = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductAdded == null) {
        break missingId;
      }

      id = R.id.orderBarArrow;
      ImageView orderBarArrow = ViewBindings.findChildViewById(rootView, id);
      if (orderBarArrow == null) {
        break missingId;
      }

      id = R.id.orderBarShoppingCart;
      ImageView orderBarShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (orderBarShoppingCart == null) {
        break missingId;
      }

      id = R.id.orderBarStatus;
      TextView orderBarStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderBarStatus == null) {
        break missingId;
      }

      id = R.id.orderBarTitle;
      TextView orderBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderBarTitle == null) {
        break missingId;
      }

      id = R.id.textProductAdded;
      TextView textProductAdded = ViewBindings.findChildViewById(rootView, id);
      if (textProductAdded == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not a ConstraintLayout.
      return new LayoutWidgetOrderBarBinding((ConstraintLayout) rootView, imageProductAdded,
          layoutProductAdded, orderBarArrow, orderBarShoppingCart, orderBarStatus, orderBarTitle,
          textProductAdded);
    }
    // Only reached through a break, so id is always the single missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
