/*
 * Binds the coupons location dialog layout, whose root is a CardView, to its two buttons. The
 * inflate overloads create the tree and hand it to bind. bind finds buttonSelectProvince, then
 * buttonShareLocation, and throws naming the first one that is absent.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

/**
 * Binding for the coupons location dialog: one button to share the location and one to pick a
 * province by hand. The root is a CardView like the other alert dialogs.
 */
public final class AlertDialogCouponsShareLocationBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonSelectProvince;

  @NonNull
  public final Button buttonShareLocation;

  private AlertDialogCouponsShareLocationBinding(@NonNull CardView rootView,
      @NonNull Button buttonSelectProvince, @NonNull Button buttonShareLocation) {
    this.rootView = rootView;
    this.buttonSelectProvince = buttonSelectProvince;
    this.buttonShareLocation = buttonShareLocation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogCouponsShareLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogCouponsShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the card root rather than the parent, which bind could
    // not cast or search as intended.
    View root = inflater.inflate(R.layout.alert_dialog_coupons_share_location, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogCouponsShareLocationBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that a break reports it. If buttonSelectProvince is found
    // and buttonShareLocation is not, the exception names buttonShareLocation.
    missingId: {
      id = R.id.buttonSelectProvince;
      Button buttonSelectProvince = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectProvince == null) {
        break missingId;
      }

      id = R.id.buttonShareLocation;
      Button buttonShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareLocation == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView.
      return new AlertDialogCouponsShareLocationBinding((CardView) rootView, buttonSelectProvince,
          buttonShareLocation);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
