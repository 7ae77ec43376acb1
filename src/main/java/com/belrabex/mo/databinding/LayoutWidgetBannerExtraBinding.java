/*
 * Gives typed access to a LinearLayout-rooted banner with a button and a text view, where the root
 * is also exposed as rootBanner. inflate builds R.layout.layout_widget_banner_extra, optionally
 * attaches it, and passes the root to bind. bind finds the button and the text, casts the root,
 * and throws naming the first missing ID.
 */
package com.belrabex.mo.databinding;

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

import com.belrabex.mo.R;

public final class LayoutWidgetBannerExtraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBanner;

  /**
   * The same object as rootView and getRoot(), because the root view is bound under this ID.
   */
  @NonNull
  public final LinearLayout rootBanner;

  @NonNull
  public final TextView textBanner;

  private LayoutWidgetBannerExtraBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBanner, @NonNull LinearLayout rootBanner,
      @NonNull TextView textBanner) {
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
    // Inflated without attaching, so root is the banner's LinearLayout. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_widget_banner_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetBannerExtraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnBanner;
      Button btnBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnBanner == null) {
        break missingId;
      }

      // Uses the root directly instead of looking it up. A root that is not a LinearLayout throws
      // ClassCastException here, after btnBanner was found and before textBanner is checked.
      LinearLayout rootBanner = (LinearLayout) rootView;

      id = R.id.textBanner;
      TextView textBanner = ViewBindings.findChildViewById(rootView, id);
      if (textBanner == null) {
        break missingId;
      }

      // rootView and rootBanner receive the same LinearLayout instance.
      return new LayoutWidgetBannerExtraBinding((LinearLayout) rootView, btnBanner, rootBanner,
          textBanner);
    }
    // id holds either btnBanner's or textBanner's ID, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
