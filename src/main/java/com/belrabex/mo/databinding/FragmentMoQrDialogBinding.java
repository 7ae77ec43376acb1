/*
 * Binds the fragment_mo_qr_dialog layout, rooted in a CardView, to a holder with a close icon, an
 * AppCompatImageView ivQr and a text view tvCode. inflate always ends in bind. bind resolves the
 * three children in order and throws a NullPointerException with the first missing view's resource
 * name.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class FragmentMoQrDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iconClose;

  /**
   * Declared as AppCompatImageView, narrower than iconClose's ImageView. The view under R.id.ivQr
   * must be that class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivQr;

  @NonNull
  public final TextView tvCode;

  private FragmentMoQrDialogBinding(@NonNull CardView rootView, @NonNull ImageView iconClose,
      @NonNull AppCompatImageView ivQr, @NonNull TextView tvCode) {
    this.rootView = rootView;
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
  public static FragmentMoQrDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoQrDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left unattached by the inflater; the parent only provides layout params. Attaching with
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mo_qr_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoQrDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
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

      // Reached only when all three lookups succeed, so id goes unused. The root cast to CardView
      // fails with a ClassCastException for any other root type.
      return new FragmentMoQrDialogBinding((CardView) rootView, iconClose, ivQr, tvCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
