/*
 * Binds the bottom_sheet_refill_qr layout, whose ConstraintLayout root holds a single refill-QR
 * widget. inflate builds and optionally attaches the tree, then bind checks for that one child and
 * throws if it is absent. The root is exposed twice, as getRoot() and as clRoot.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.ux.refillqr.WidgetRefillQR;

import es.welnonix.android.R;

public final class BottomSheetRefillQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as the root, filled by a cast in bind rather than a search.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final WidgetRefillQR widgetRefillQR;

  private BottomSheetRefillQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull WidgetRefillQR widgetRefillQR) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.widgetRefillQR = widgetRefillQR;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRefillQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRefillQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is a separate addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bottom_sheet_refill_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRefillQrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before the only lookup, so a root of the wrong type throws
      // ClassCastException even when widgetRefillQR is present.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.widgetRefillQR;
      WidgetRefillQR widgetRefillQR = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefillQR == null) {
        break missingId;
      }

      return new BottomSheetRefillQrBinding((ConstraintLayout) rootView, clRoot, widgetRefillQR);
    }
    // Only R.id.widgetRefillQR can reach here, so the message always ends in id/widgetRefillQR.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
