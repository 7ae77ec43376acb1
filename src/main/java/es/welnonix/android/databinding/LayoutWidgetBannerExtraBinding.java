/*
 * Binds the extra banner widget layout: a LinearLayout root holding a Button and a TextView. bind
 * finds the button and text by id and takes the root itself as rootBanner. It throws a
 * NullPointerException naming the first child id it cannot find. The inflate overloads inflate the
 * layout resource and hand the root to bind.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class LayoutWidgetBannerExtraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBanner;

  @NonNull
  public final LinearLayout rootBanner;

  @NonNull
  public final TextView textBanner;

  private LayoutWidgetBannerExtraBinding(@NonNull LinearLayout rootView, @NonNull Button btnBanner,
      @NonNull LinearLayout rootBanner, @NonNull TextView textBanner) {
    this.rootView = rootView;
    this.btnBanner = btnBanner;
    this.rootBanner = rootBanner;
    this.textBanner = textBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetBannerExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetBannerExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout parameters. The root is added afterwards when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_widget_banner_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetBannerExtraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_banner;
      // btn_banner is checked first. If it and text_banner are both absent, the message names
      // btn_banner.
      Button btnBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnBanner == null) {
        break missingId;
      }

      // rootBanner is the root cast to LinearLayout, not a lookup. It sits between the two checks
      // and cannot reach the missing-id path, so rootBanner, getRoot() and the first constructor
      // argument are one object.
      LinearLayout rootBanner = (LinearLayout) rootView;

      id = R.id.text_banner;
      TextView textBanner = ViewBindings.findChildViewById(rootView, id);
      if (textBanner == null) {
        break missingId;
      }

      return new LayoutWidgetBannerExtraBinding((LinearLayout) rootView, btnBanner, rootBanner,
          textBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
