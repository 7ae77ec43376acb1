/*
 * Binds the fragment_loyalty_qr_dialog layout, whose root is a CardView, to four typed child
 * views. inflate creates the layout and passes its root to bind. bind finds each child by id and
 * throws, naming the first one it cannot find.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentLoyaltyQrDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to CardView, so the layout's top element must be that
   * type or binding fails with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * findChildViewById returns a generic type. If the layout declares some other view class under
   * this id, the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat buttonGenerateCode;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final AppCompatImageView ivQr;

  @NonNull
  public final TextView tvCode;

  private FragmentLoyaltyQrDialogBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat buttonGenerateCode, @NonNull ImageView iconClose,
      @NonNull AppCompatImageView ivQr, @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.buttonGenerateCode = buttonGenerateCode;
    this.iconClose = iconClose;
    this.ivQr = ivQr;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyQrDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyQrDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout's own CardView root, which the cast
    // in bind needs. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_loyalty_qr_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyQrDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // The order of these lookups decides which id is reported when more than one view is missing.
    missingId: {
      id = R.id.buttonGenerateCode;
      LinearLayoutCompat buttonGenerateCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerateCode == null) {
        break missingId;
      }

      id = R.id.iconClose;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.ivQr;
      AppCompatImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      // All four lookups have succeeded by this point, so no field of the new binding is null.
      return new FragmentLoyaltyQrDialogBinding((CardView) rootView, buttonGenerateCode, iconClose,
          ivQr, tvCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
