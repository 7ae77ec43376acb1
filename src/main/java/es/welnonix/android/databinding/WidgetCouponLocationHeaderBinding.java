/*
 * Binds the widget_coupon_location_header layout into an existing parent instead of creating a
 * standalone view. inflate adds the layout's views directly to parent and then binds parent
 * itself. bind resolves seven required children (two ConstraintLayouts, two ImageViews and three
 * AppCompatTextViews) below whatever view it is given, and keeps that view uncast as the root.
 * When a child is missing, bind throws NullPointerException naming its id, and any views inflate
 * has already added stay in parent.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

import java.util.Objects;

public final class WidgetCouponLocationHeaderBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is the caller's container, not a view from this layout;
   * bind stores it without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout containerProvinceLocation;

  @NonNull
  public final ConstraintLayout containerShareLocation;

  @NonNull
  public final ImageView imageViewRightArrow;

  @NonNull
  public final ImageView imageViewShareLocation;

  @NonNull
  public final AppCompatTextView textViewCurrentLocation;

  @NonNull
  public final AppCompatTextView textViewHeader;

  @NonNull
  public final AppCompatTextView textViewProvinceLocation;

  private WidgetCouponLocationHeaderBinding(@NonNull View rootView,
      @NonNull ConstraintLayout containerProvinceLocation,
      @NonNull ConstraintLayout containerShareLocation, @NonNull ImageView imageViewRightArrow,
      @NonNull ImageView imageViewShareLocation,
      @NonNull AppCompatTextView textViewCurrentLocation,
      @NonNull AppCompatTextView textViewHeader,
      @NonNull AppCompatTextView textViewProvinceLocation) {
    this.rootView = rootView;
    this.containerProvinceLocation = containerProvinceLocation;
    this.containerShareLocation = containerShareLocation;
    this.imageViewRightArrow = imageViewRightArrow;
    this.imageViewShareLocation = imageViewShareLocation;
    this.textViewCurrentLocation = textViewCurrentLocation;
    this.textViewHeader = textViewHeader;
    this.textViewProvinceLocation = textViewProvinceLocation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no detached variant, since the views must land in parent. requireNonNull throws
   * NullPointerException with the message parent. The two-argument LayoutInflater call attaches
   * the new views to parent, and its return value is ignored because bind runs on parent directly.
   */
  @NonNull
  public static WidgetCouponLocationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.widget_coupon_location_header, parent);
    return bind(parent);
  }

  /**
   * Accepts any View and never casts it, so it works with whichever container received the
   * inflated views. Example: after inflate into a FrameLayout, rootView is that FrameLayout and
   * getRoot returns it. Lookups run in field order, and the first id that returns null is the one
   * reported.
   */
  @NonNull
  public static WidgetCouponLocationHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report the resource name.
    int id;
    missingId: {
      id = R.id.containerProvinceLocation;
      ConstraintLayout containerProvinceLocation = ViewBindings.findChildViewById(rootView, id);
      if (containerProvinceLocation == null) {
        break missingId;
      }

      id = R.id.containerShareLocation;
      ConstraintLayout containerShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (containerShareLocation == null) {
        break missingId;
      }

      id = R.id.imageViewRightArrow;
      ImageView imageViewRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRightArrow == null) {
        break missingId;
      }

      id = R.id.imageViewShareLocation;
      ImageView imageViewShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShareLocation == null) {
        break missingId;
      }

      id = R.id.textViewCurrentLocation;
      AppCompatTextView textViewCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentLocation == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      AppCompatTextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewProvinceLocation;
      AppCompatTextView textViewProvinceLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewProvinceLocation == null) {
        break missingId;
      }

      return new WidgetCouponLocationHeaderBinding(rootView, containerProvinceLocation,
          containerShareLocation, imageViewRightArrow, imageViewShareLocation,
          textViewCurrentLocation, textViewHeader, textViewProvinceLocation);
    }
    // Converts the failing id to its package:type/entry name for the message; this throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
