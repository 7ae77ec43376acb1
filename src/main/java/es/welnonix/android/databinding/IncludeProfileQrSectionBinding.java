/*
 * Binds the include_profile_qr_section layout, a CardView with a title, a QR image and a chevron
 * image, to typed fields. inflate produces the card and hands it to bind, which resolves
 * ivChevron, ivQr and tvTitle in that order. The first one not found stops binding with a
 * NullPointerException carrying its resource name.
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

public final class IncludeProfileQrSectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView tvTitle;

  private IncludeProfileQrSectionBinding(@NonNull CardView rootView, @NonNull ImageView ivChevron,
      @NonNull ImageView ivQr, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivChevron = ivChevron;
    this.ivQr = ivQr;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProfileQrSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProfileQrSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false keeps the returned view the card itself; addView below
    // then attaches on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.include_profile_qr_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProfileQrSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivChevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all three lookups non-null; the CardView cast throws ClassCastException
      // for any other root type.
      return new IncludeProfileQrSectionBinding((CardView) rootView, ivChevron, ivQr, tvTitle);
    }
    // If ivChevron is missing, binding stops at the first check, and ivQr and tvTitle are never
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
