/*
 * Wraps the views of the fragment_mobile_order_configuration layout in one object with a typed
 * final field per view, so callers reach them without their own lookups. Both inflate overloads
 * end in bind, which finds each child by id, checks that it is present and passes all of them to
 * the private constructor. Callers can also call bind directly on a root they already have. The
 * object holds no other state, and its fields never change after construction.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

/**
 * Instances come only from bind, since the constructor is private, so every field has passed
 * bind's presence check and is non-null.
 */
public final class FragmentMobileOrderConfigurationBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the root it is given to ScrollView, so this is the
   * same object the caller inflated or passed in.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonTimeLaterSelect;

  @NonNull
  public final Button buttonTimeNowSelect;

  @NonNull
  public final ImageView imageViewCloseX;

  @NonNull
  public final ImageView imageViewTimeLaterSelect;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutTimeLater;

  @NonNull
  public final ConstraintLayout layoutTimeNow;

  @NonNull
  public final TextView textViewCTA;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTimeLaterSubtitle;

  @NonNull
  public final TextView textViewTimeLaterTitle;

  @NonNull
  public final TextView textViewTimeNowSubtitle;

  @NonNull
  public final TextView textViewTimeNowTitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only stores references, because all checks happen in bind first; seven TextView and three
   * ConstraintLayout arguments share types, so swapping two of them in bind's call would still
   * compile but wire the wrong views.
   */
  private FragmentMobileOrderConfigurationBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonTimeLaterSelect, @NonNull Button buttonTimeNowSelect,
      @NonNull ImageView imageViewCloseX, @NonNull ImageView imageViewTimeLaterSelect,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutTimeLater,
      @NonNull ConstraintLayout layoutTimeNow, @NonNull TextView textViewCTA,
      @NonNull TextView textViewTime, @NonNull TextView textViewTimeLaterSubtitle,
      @NonNull TextView textViewTimeLaterTitle, @NonNull TextView textViewTimeNowSubtitle,
      @NonNull TextView textViewTimeNowTitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonTimeLaterSelect = buttonTimeLaterSelect;
    this.buttonTimeNowSelect = buttonTimeNowSelect;
    this.imageViewCloseX = imageViewCloseX;
    this.imageViewTimeLaterSelect = imageViewTimeLaterSelect;
    this.layoutHeader = layoutHeader;
    this.layoutTimeLater = layoutTimeLater;
    this.layoutTimeNow = layoutTimeNow;
    this.textViewCTA = textViewCTA;
    this.textViewTime = textViewTime;
    this.textViewTimeLaterSubtitle = textViewTimeLaterSubtitle;
    this.textViewTimeLaterTitle = textViewTimeLaterTitle;
    this.textViewTimeNowSubtitle = textViewTimeNowSubtitle;
    this.textViewTimeNowTitle = textViewTimeNowTitle;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the narrower ScrollView type, so callers need no cast to use scroll-specific methods.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is left unattached.
   */
  @NonNull
  public static FragmentMobileOrderConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets layout params that match it; with
   * attach false the inflater returns the layout's own root rather than the parent, which is the
   * view bind needs. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentMobileOrderConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mobile_order_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the root
    // already attached.
    return bind(root);
  }

  /**
   * Looks up each view in field order and stops at the first absent one. For example, if
   * textViewCTA is absent, id holds R.id.textViewCTA when the block is left, and the message ends
   * in id/textViewCTA. A view that exists but has another type fails with ClassCastException where
   * it is assigned, because the generic result is cast to the declared type there.
   */
  @NonNull
  public static FragmentMobileOrderConfigurationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing resource.
    int id;
    missingId: {
      id = R.id.buttonTimeLaterSelect;
      // findChildViewById searches only the children of rootView and their subtrees, so an id set
      // on the root itself counts as missing.
      Button buttonTimeLaterSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimeLaterSelect == null) {
        break missingId;
      }

      id = R.id.buttonTimeNowSelect;
      Button buttonTimeNowSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimeNowSelect == null) {
        break missingId;
      }

      id = R.id.imageViewCloseX;
      ImageView imageViewCloseX = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseX == null) {
        break missingId;
      }

      id = R.id.imageViewTimeLaterSelect;
      ImageView imageViewTimeLaterSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTimeLaterSelect == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutTimeLater;
      ConstraintLayout layoutTimeLater = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeLater == null) {
        break missingId;
      }

      id = R.id.layoutTimeNow;
      ConstraintLayout layoutTimeNow = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeNow == null) {
        break missingId;
      }

      id = R.id.textViewCTA;
      TextView textViewCTA = ViewBindings.findChildViewById(rootView, id);
      if (textViewCTA == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewTimeLaterSubtitle;
      TextView textViewTimeLaterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeLaterSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTimeLaterTitle;
      TextView textViewTimeLaterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeLaterTitle == null) {
        break missingId;
      }

      id = R.id.textViewTimeNowSubtitle;
      TextView textViewTimeNowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeNowSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTimeNowTitle;
      TextView textViewTimeNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeNowTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ScrollView.
      return new FragmentMobileOrderConfigurationBinding((ScrollView) rootView, buttonTimeLaterSelect,
          buttonTimeNowSelect, imageViewCloseX, imageViewTimeLaterSelect, layoutHeader,
          layoutTimeLater, layoutTimeNow, textViewCTA, textViewTime, textViewTimeLaterSubtitle,
          textViewTimeLaterTitle, textViewTimeNowSubtitle, textViewTimeNowTitle, textViewTitle);
    }
    // Reached only through a break, so id holds the first absent id; getResourceName renders it as
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding with a null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
