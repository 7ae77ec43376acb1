/*
 * Gives typed access to the refill QR layout after inflating it directly into a caller-supplied
 * parent, with no wrapping root of its own. inflate requires a non-null parent, inflates
 * R.layout.layout_refill_qr into it, and binds against that parent. bind finds eight children: two
 * image views, collapsed and expanded containers, a root container, an animation and two text
 * views. It stores the given view unchanged as the root. Unlike the other bindings, it has no
 * unattached inflate and no cast of the root.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belrabex.mo.R;

public final class LayoutRefillQrBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate, that is the caller's parent, not a view
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imageViewIcon;

  @NonNull
  public final AppCompatImageView imageViewQR;

  @NonNull
  public final ConstraintLayout layoutCollapsed;

  @NonNull
  public final ConstraintLayout layoutExpanded;

  /**
   * A LinearLayoutCompat child found by ID. It is separate from rootView, which is the container
   * passed in.
   */
  @NonNull
  public final LinearLayoutCompat layoutRoot;

  @NonNull
  public final LottieAnimationView lottieAnimationDrink;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  private LayoutRefillQrBinding(@NonNull View rootView, @NonNull AppCompatImageView imageViewIcon,
      @NonNull AppCompatImageView imageViewQR, @NonNull ConstraintLayout layoutCollapsed,
      @NonNull ConstraintLayout layoutExpanded, @NonNull LinearLayoutCompat layoutRoot,
      @NonNull LottieAnimationView lottieAnimationDrink, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.imageViewQR = imageViewQR;
    this.layoutCollapsed = layoutCollapsed;
    this.layoutExpanded = layoutExpanded;
    this.layoutRoot = layoutRoot;
    this.lottieAnimationDrink = lottieAnimationDrink;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefillQrBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks explicitly because @NonNull is not enforced at runtime. The check fails before
    // anything is inflated into a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated content to parent.
    // The content becomes children of parent, which is why bind is given the parent.
    inflater.inflate(R.layout.layout_refill_qr, parent);
    // Lookups search the whole parent, so they cover the new content together with any views the
    // parent already held.
    return bind(parent);
  }

  @NonNull
  public static LayoutRefillQrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID in id before searching, so a null result breaks out with id
    // naming the first child that is missing.
    missingId: {
      id = R.id.imageViewIcon;
      AppCompatImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.imageViewQR;
      AppCompatImageView imageViewQR = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQR == null) {
        break missingId;
      }

      id = R.id.layoutCollapsed;
      ConstraintLayout layoutCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollapsed == null) {
        break missingId;
      }

      id = R.id.layoutExpanded;
      ConstraintLayout layoutExpanded = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpanded == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      LinearLayoutCompat layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.lottieAnimationDrink;
      LottieAnimationView lottieAnimationDrink = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationDrink == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // rootView goes in uncast, so any View type is accepted as the root. Only the children's
      // types are constrained, through their lookups.
      return new LayoutRefillQrBinding(rootView, imageViewIcon, imageViewQR, layoutCollapsed,
          layoutExpanded, layoutRoot, lottieAnimationDrink, textViewSubtitle, textViewTitle);
    }
    // getResourceName converts the recorded ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
