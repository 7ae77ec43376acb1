/*
 * Wraps the bottom_sheet_order_status layout in typed view references: the close image, the
 * view-status button, the star bar, a custom order-status widget, body texts and titles. Either
 * inflate overload inflates the layout and passes the root to bind. bind resolves each required
 * child by id and throws, naming the first one it cannot find. The ConstraintLayout root serves
 * both as getRoot() and as the llLevelInfo field.
 */
package es.welnonix.android.databinding;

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

import es.welnonix.android.R;
import es.welnonix.android.presentation.orders.status.WidgetOrderStatus;

/**
 * Built only by bind through the private constructor; holds references into a single view tree and
 * adds no behaviour beyond lookup.
 */
public final class BottomSheetOrderStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnViewStatus;

  @NonNull
  public final LinearLayoutCompat containerBody;

  @NonNull
  public final LinearLayoutCompat containerInformationBody;

  @NonNull
  public final AppCompatImageView imageViewClose;

  @NonNull
  public final ImageView ivOrder;

  /**
   * The same object as the root returned by getRoot; bind fills it by casting the root rather than
   * searching, so it is not a child view.
   */
  @NonNull
  public final ConstraintLayout llLevelInfo;

  @NonNull
  public final RatingBar rbStars;

  /**
   * Typed as the app's own widget class; the generic lookup in bind casts to this type, so a view
   * of another class under this id throws ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final WidgetOrderStatus statusProgress;

  @NonNull
  public final AppCompatTextView textViewBody1;

  @NonNull
  public final AppCompatTextView textViewBody2;

  @NonNull
  public final TextView tvRatingExperience;

  @NonNull
  public final TextView tvSummerCampaign;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetOrderStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnViewStatus, @NonNull LinearLayoutCompat containerBody,
      @NonNull LinearLayoutCompat containerInformationBody,
      @NonNull AppCompatImageView imageViewClose, @NonNull ImageView ivOrder,
      @NonNull ConstraintLayout llLevelInfo, @NonNull RatingBar rbStars,
      @NonNull WidgetOrderStatus statusProgress, @NonNull AppCompatTextView textViewBody1,
      @NonNull AppCompatTextView textViewBody2, @NonNull TextView tvRatingExperience,
      @NonNull TextView tvSummerCampaign, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnViewStatus = btnViewStatus;
    this.containerBody = containerBody;
    this.containerInformationBody = containerInformationBody;
    this.imageViewClose = imageViewClose;
    this.ivOrder = ivOrder;
    this.llLevelInfo = llLevelInfo;
    this.rbStars = rbStars;
    this.statusProgress = statusProgress;
    this.textViewBody1 = textViewBody1;
    this.textViewBody2 = textViewBody2;
    this.tvRatingExperience = tvRatingExperience;
    this.tvSummerCampaign = tvSummerCampaign;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root has no container layout params; the
    // caller adds getRoot() wherever the sheet is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done with addView so that bind gets
    // the layout root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.bottom_sheet_order_status, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOrderStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming the missing view
    // for the error path below.
    missingId: {
      id = R.id.btnViewStatus;
      Button btnViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnViewStatus == null) {
        break missingId;
      }

      id = R.id.containerBody;
      LinearLayoutCompat containerBody = ViewBindings.findChildViewById(rootView, id);
      if (containerBody == null) {
        break missingId;
      }

      id = R.id.containerInformationBody;
      LinearLayoutCompat containerInformationBody = ViewBindings.findChildViewById(rootView, id);
      if (containerInformationBody == null) {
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

      // The root is cast, not searched. A root of another type throws ClassCastException here,
      // after the five lookups above have passed.
      ConstraintLayout llLevelInfo = (ConstraintLayout) rootView;

      id = R.id.rbStars;
      RatingBar rbStars = ViewBindings.findChildViewById(rootView, id);
      if (rbStars == null) {
        break missingId;
      }

      id = R.id.statusProgress;
      WidgetOrderStatus statusProgress = ViewBindings.findChildViewById(rootView, id);
      if (statusProgress == null) {
        break missingId;
      }

      id = R.id.textViewBody1;
      AppCompatTextView textViewBody1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBody1 == null) {
        break missingId;
      }

      id = R.id.textViewBody2;
      AppCompatTextView textViewBody2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBody2 == null) {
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

      // Reached only when all twelve child lookups succeeded.
      return new BottomSheetOrderStatusBinding((ConstraintLayout) rootView, btnViewStatus,
          containerBody, containerInformationBody, imageViewClose, ivOrder, llLevelInfo, rbStars,
          statusProgress, textViewBody1, textViewBody2, tvRatingExperience, tvSummerCampaign,
          tvTitle);
    }
    // For example, if tvSummerCampaign is absent and every earlier lookup passed, id still holds
    // R.id.tvSummerCampaign and the message ends in id/tvSummerCampaign; tvTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
