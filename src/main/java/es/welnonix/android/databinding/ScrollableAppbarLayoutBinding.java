/*
 * Collects typed references to the views of the scrollable_appbar_layout resource: a header
 * background, a profile picture, a collapsing header, three header texts, three linear layouts and
 * a button. The inflate overloads inflate the layout detached, optionally add it to a parent, and
 * pass the root to bind. bind looks up ten children in a fixed order and wraps them, together with
 * the root, in one object with final fields. A missing child or a root that is not an AppBarLayout
 * prevents any binding from being returned.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import es.welnonix.android.R;
import es.welnonix.android.util.widget.CollapsingHeaderLayout;

public final class ScrollableAppbarLayoutBinding implements ViewBinding {
  /**
   * Stored with the AppBarLayout type obtained from the cast in bind, which lets getRoot return
   * that type directly.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView imageHeaderBackground;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final ImageView imageViewProfilePicture;

  @NonNull
  public final CollapsingHeaderLayout layoutCollapsingHeader;

  @NonNull
  public final LinearLayout layoutHeaderTexts;

  @NonNull
  public final LinearLayout layoutLoyaltyPoints;

  @NonNull
  public final Button qrButton;

  @NonNull
  public final TextView textViewHeaderPoints;

  @NonNull
  public final TextView textViewHeaderSubtitle;

  @NonNull
  public final TextView textViewHeaderTitle;

  /**
   * Private, so a binding exists only once bind has found all ten children; each field is final
   * and non-null afterwards.
   */
  private ScrollableAppbarLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageView imageHeaderBackground, @NonNull LinearLayout imageLayout,
      @NonNull ImageView imageViewProfilePicture,
      @NonNull CollapsingHeaderLayout layoutCollapsingHeader,
      @NonNull LinearLayout layoutHeaderTexts, @NonNull LinearLayout layoutLoyaltyPoints,
      @NonNull Button qrButton, @NonNull TextView textViewHeaderPoints,
      @NonNull TextView textViewHeaderSubtitle, @NonNull TextView textViewHeaderTitle) {
    this.rootView = rootView;
    this.imageHeaderBackground = imageHeaderBackground;
    this.imageLayout = imageLayout;
    this.imageViewProfilePicture = imageViewProfilePicture;
    this.layoutCollapsingHeader = layoutCollapsingHeader;
    this.layoutHeaderTexts = layoutHeaderTexts;
    this.layoutLoyaltyPoints = layoutLoyaltyPoints;
    this.qrButton = qrButton;
    this.textViewHeaderPoints = textViewHeaderPoints;
    this.textViewHeaderSubtitle = textViewHeaderSubtitle;
    this.textViewHeaderTitle = textViewHeaderTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the root gets no container layout params and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static ScrollableAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollableAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attachToRoot is false, so the inflated
    // view itself is returned and bound.
    View root = inflater.inflate(R.layout.scrollable_appbar_layout, parent, false);
    // Attaching requires a non-null parent; addView appends the root after any existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollableAppbarLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Children are checked in field order: with imageLayout and qrButton both missing, the
      // exception names imageLayout because it comes first.
      id = R.id.imageHeaderBackground;
      ImageView imageHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageHeaderBackground == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imageViewProfilePicture;
      ImageView imageViewProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfilePicture == null) {
        break missingId;
      }

      id = R.id.layoutCollapsingHeader;
      CollapsingHeaderLayout layoutCollapsingHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollapsingHeader == null) {
        break missingId;
      }

      id = R.id.layoutHeaderTexts;
      LinearLayout layoutHeaderTexts = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderTexts == null) {
        break missingId;
      }

      id = R.id.layoutLoyaltyPoints;
      LinearLayout layoutLoyaltyPoints = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoyaltyPoints == null) {
        break missingId;
      }

      id = R.id.qrButton;
      Button qrButton = ViewBindings.findChildViewById(rootView, id);
      if (qrButton == null) {
        break missingId;
      }

      id = R.id.textViewHeaderPoints;
      TextView textViewHeaderPoints = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeaderPoints == null) {
        break missingId;
      }

      id = R.id.textViewHeaderSubtitle;
      TextView textViewHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewHeaderTitle;
      TextView textViewHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeaderTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The cast throws ClassCastException when
      // rootView is some other class, so bind accepts only the root of this layout or another
      // AppBarLayout holding the same IDs.
      return new ScrollableAppbarLayoutBinding((AppBarLayout) rootView, imageHeaderBackground,
          imageLayout, imageViewProfilePicture, layoutCollapsingHeader, layoutHeaderTexts,
          layoutLoyaltyPoints, qrButton, textViewHeaderPoints, textViewHeaderSubtitle,
          textViewHeaderTitle);
    }
    // id keeps the value set just before the failed lookup; getResourceName expands it to the
    // package:type/entry name included in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
