/*
 * Binds the order-status bottom sheet layout to an object holding its ConstraintLayout root and
 * fifteen further views: two buttons, a close image, an order image, two LinearLayoutCompat rows,
 * a rating bar, six text views, a plain View and llLevelInfo. inflate builds the tree and calls
 * bind. bind searches fourteen children one at a time and fails on the first absent one.
 * llLevelInfo is not searched but taken from the root itself. Once constructed, every field is
 * non-null and the references stay fixed.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class BottomSheetOrderStatusMoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnActivateNotifications;

  @NonNull
  public final Button btnViewStatus;

  @NonNull
  public final AppCompatImageView imageViewClose;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final LinearLayoutCompat layoutButtons;

  @NonNull
  public final LinearLayoutCompat layoutDeadline;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot() refer to
   * one object.
   */
  @NonNull
  public final ConstraintLayout llLevelInfo;

  @NonNull
  public final RatingBar rbStars;

  @NonNull
  public final AppCompatTextView textViewBody2;

  @NonNull
  public final TextView tvBodyDetails;

  @NonNull
  public final TextView tvBodyNotifications;

  @NonNull
  public final TextView tvRatingExperience;

  @NonNull
  public final TextView tvSummerCampaign;

  @NonNull
  public final TextView tvTitle;

  /**
   * A generic View found by the ID named view; the code only requires that it exists.
   */
  @NonNull
  public final View view;

  private BottomSheetOrderStatusMoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnActivateNotifications, @NonNull Button btnViewStatus,
      @NonNull AppCompatImageView imageViewClose, @NonNull ImageView ivOrder,
      @NonNull LinearLayoutCompat layoutButtons, @NonNull LinearLayoutCompat layoutDeadline,
      @NonNull ConstraintLayout llLevelInfo, @NonNull RatingBar rbStars,
      @NonNull AppCompatTextView textViewBody2, @NonNull TextView tvBodyDetails,
      @NonNull TextView tvBodyNotifications, @NonNull TextView tvRatingExperience,
      @NonNull TextView tvSummerCampaign, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnActivateNotifications = btnActivateNotifications;
    this.btnViewStatus = btnViewStatus;
    this.imageViewClose = imageViewClose;
    this.ivOrder = ivOrder;
    this.layoutButtons = layoutButtons;
    this.layoutDeadline = layoutDeadline;
    this.llLevelInfo = llLevelInfo;
    this.rbStars = rbStars;
    this.textViewBody2 = textViewBody2;
    this.tvBodyDetails = tvBodyDetails;
    this.tvBodyNotifications = tvBodyNotifications;
    this.tvRatingExperience = tvRatingExperience;
    this.tvSummerCampaign = tvSummerCampaign;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOrderStatusMoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the sheet detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOrderStatusMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; attachToParent is applied afterwards by addView, which needs
    // parent non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_order_status_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOrderStatusMoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id first, so leaving the block by break tells the code below
    // which child was missing. The lookups run in the order written, and the first gap wins.
    missingId: {
      id = R.id.btnActivateNotifications;
      Button btnActivateNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateNotifications == null) {
        break missingId;
      }

      id = R.id.btnViewStatus;
      Button btnViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnViewStatus == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      AppCompatImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.ivOrder;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayoutCompat layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutDeadline;
      LinearLayoutCompat layoutDeadline = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeadline == null) {
        break missingId;
      }

      // No lookup here: the root is reused, so this step cannot break out and does not change id.
      // The cast fails with ClassCastException if the root is not a ConstraintLayout, as the
      // constructor call below also requires.
      ConstraintLayout llLevelInfo = (ConstraintLayout) rootView;

      id = R.id.rbStars;
      RatingBar rbStars = ViewBindings.findChildViewById(rootView, id);
      if (rbStars == null) {
        break missingId;
      }

      id = R.id.textViewBody2;
      AppCompatTextView textViewBody2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBody2 == null) {
        break missingId;
      }

      id = R.id.tvBodyDetails;
      TextView tvBodyDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyDetails == null) {
        break missingId;
      }

      id = R.id.tvBodyNotifications;
      TextView tvBodyNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyNotifications == null) {
        break missingId;
      }

      id = R.id.tvRatingExperience;
      TextView tvRatingExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingExperience == null) {
        break missingId;
      }

      id = R.id.tvSummerCampaign;
      TextView tvSummerCampaign = ViewBindings.findChildViewById(rootView, id);
      if (tvSummerCampaign == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, all fourteen searched children are present.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Swapping two of the same type,
      // such as the six text views, would compile but bind the wrong widgets.
      return new BottomSheetOrderStatusMoBinding((ConstraintLayout) rootView,
          btnActivateNotifications, btnViewStatus, imageViewClose, ivOrder, layoutButtons,
          layoutDeadline, llLevelInfo, rbStars, textViewBody2, tvBodyDetails, tvBodyNotifications,
          tvRatingExperience, tvSummerCampaign, tvTitle, view);
    }
    // Example: if rbStars is missing, the six views before it were found, id holds R.id.rbStars,
    // and the message ends with that ID's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
