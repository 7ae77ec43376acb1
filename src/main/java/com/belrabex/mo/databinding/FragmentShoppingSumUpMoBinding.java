/*
 * Wraps one inflated layout and hands callers typed references to its root ConstraintLayout and
 * its 32 child views, so they need no findViewById calls of their own. Both inflate overloads end
 * in bind. bind looks up each child by resource ID in a fixed order and then either builds the
 * binding through the private constructor or throws an exception naming the first ID it could not
 * find. The resulting object holds only final fields set once, so it keeps the view references as
 * they were when bind ran.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

/**
 * Implements ViewBinding so generic code can call getRoot. Instances come only from the static
 * inflate and bind factories, because the constructor is private.
 */
public final class FragmentShoppingSumUpMoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot. bind casts whatever view it
   * receives to ConstraintLayout, so the layout's root must be of that class or bind throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null after construction because bind reaches the constructor only
   * once every lookup has succeeded. The fields are final, so a binding keeps pointing at the
   * views it was created with even if the hierarchy changes later.
   */
  @NonNull
  public final AppCompatTextView btnActivateNotification;

  @NonNull
  public final ConstraintLayout containerNotificationsReminder;

  @NonNull
  public final ImageView imageActionIcon;

  @NonNull
  public final ImageView imageDottedLineOne;

  @NonNull
  public final ImageView imageDottedLineTwo;

  @NonNull
  public final ImageView imageSelectPaymentMethod;

  @NonNull
  public final AppCompatImageView imageViewHelp;

  @NonNull
  public final AppCompatImageView imageViewInfo;

  @NonNull
  public final ConstraintLayout itemPaymentMethodRootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerAddOns;

  @NonNull
  public final TextView textActionTitle;

  @NonNull
  public final TextView textDeletePromoCode;

  @NonNull
  public final TextView textImportant;

  @NonNull
  public final TextView textMobileOrderAddress;

  @NonNull
  public final TextView textMobileOrderHourLabel;

  @NonNull
  public final TextView textMobileOrderHourValue;

  @NonNull
  public final TextView textMobileOrderPickUpNowInfo;

  @NonNull
  public final TextView textMobileOrderTypeLabel;

  @NonNull
  public final TextView textMobileOrderTypeValue;

  @NonNull
  public final TextView textMobileRecoger;

  @NonNull
  public final TextView textProductsAmount;

  @NonNull
  public final TextView textProductsPrice;

  @NonNull
  public final TextView textPromoCode;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textTotalPrice;

  @NonNull
  public final TextView textViewMobileOrderTableNumber;

  @NonNull
  public final TextView textViewMobileOrderTableNumberEdit;

  @NonNull
  public final TextView textViewMobileOrderTableService;

  @NonNull
  public final TextView textViewMobileOrdering;

  @NonNull
  public final AppCompatTextView textViewNotificationReminder;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only stores the references and does no checks of its own, so non-null values depend on bind
   * having found each view first. The argument order must match the order bind passes them in,
   * because many neighbouring parameters share the TextView type and a swap would still compile.
   */
  private FragmentShoppingSumUpMoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnActivateNotification,
      @NonNull ConstraintLayout containerNotificationsReminder, @NonNull ImageView imageActionIcon,
      @NonNull ImageView imageDottedLineOne, @NonNull ImageView imageDottedLineTwo,
      @NonNull ImageView imageSelectPaymentMethod, @NonNull AppCompatImageView imageViewHelp,
      @NonNull AppCompatImageView imageViewInfo,
      @NonNull ConstraintLayout itemPaymentMethodRootView, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerAddOns, @NonNull TextView textActionTitle,
      @NonNull TextView textDeletePromoCode, @NonNull TextView textImportant,
      @NonNull TextView textMobileOrderAddress, @NonNull TextView textMobileOrderHourLabel,
      @NonNull TextView textMobileOrderHourValue, @NonNull TextView textMobileOrderPickUpNowInfo,
      @NonNull TextView textMobileOrderTypeLabel, @NonNull TextView textMobileOrderTypeValue,
      @NonNull TextView textMobileRecoger, @NonNull TextView textProductsAmount,
      @NonNull TextView textProductsPrice, @NonNull TextView textPromoCode,
      @NonNull TextView textTotal, @NonNull TextView textTotalPrice,
      @NonNull TextView textViewMobileOrderTableNumber,
      @NonNull TextView textViewMobileOrderTableNumberEdit,
      @NonNull TextView textViewMobileOrderTableService, @NonNull TextView textViewMobileOrdering,
      @NonNull AppCompatTextView textViewNotificationReminder, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnActivateNotification = btnActivateNotification;
    this.containerNotificationsReminder = containerNotificationsReminder;
    this.imageActionIcon = imageActionIcon;
    this.imageDottedLineOne = imageDottedLineOne;
    this.imageDottedLineTwo = imageDottedLineTwo;
    this.imageSelectPaymentMethod = imageSelectPaymentMethod;
    this.imageViewHelp = imageViewHelp;
    this.imageViewInfo = imageViewInfo;
    this.itemPaymentMethodRootView = itemPaymentMethodRootView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerAddOns = recyclerAddOns;
    this.textActionTitle = textActionTitle;
    this.textDeletePromoCode = textDeletePromoCode;
    this.textImportant = textImportant;
    this.textMobileOrderAddress = textMobileOrderAddress;
    this.textMobileOrderHourLabel = textMobileOrderHourLabel;
    this.textMobileOrderHourValue = textMobileOrderHourValue;
    this.textMobileOrderPickUpNowInfo = textMobileOrderPickUpNowInfo;
    this.textMobileOrderTypeLabel = textMobileOrderTypeLabel;
    this.textMobileOrderTypeValue = textMobileOrderTypeValue;
    this.textMobileRecoger = textMobileRecoger;
    this.textProductsAmount = textProductsAmount;
    this.textProductsPrice = textProductsPrice;
    this.textPromoCode = textPromoCode;
    this.textTotal = textTotal;
    this.textTotalPrice = textTotalPrice;
    this.textViewMobileOrderTableNumber = textViewMobileOrderTableNumber;
    this.textViewMobileOrderTableNumberEdit = textViewMobileOrderTableNumberEdit;
    this.textViewMobileOrderTableService = textViewMobileOrderTableService;
    this.textViewMobileOrdering = textViewMobileOrdering;
    this.textViewNotificationReminder = textViewNotificationReminder;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call: the view whose descendants the public fields point
    // into.
    return rootView;
  }

  @NonNull
  public static FragmentShoppingSumUpMoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. LayoutInflater then builds no LayoutParams for the root,
    // and the view stays unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingSumUpMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent. The parent is passed only so LayoutInflater can build matching LayoutParams for that
    // root.
    View root = inflater.inflate(R.layout.fragment_shopping_sum_up_mo, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true the parent must be
    // non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the root is already in the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingSumUpMoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block is the single exit for failures. Any break skips the constructor call and
    // falls through to the throw below, with id still holding the last ID assigned.
    missingId: {
      // Each step writes id before its lookup, which is what lets the error path report exactly
      // which view was absent. Assigning it after the call would report the previous ID instead.
      id = R.id.btnActivateNotification;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view that has this ID but is of another class throws ClassCastException rather than taking
      // the missing-ID path.
      AppCompatTextView btnActivateNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateNotification == null) {
        break missingId;
      }

      // A null here also ends the lookups. Views later in the sequence are never searched for and
      // cannot appear in the same exception.
      id = R.id.containerNotificationsReminder;
      ConstraintLayout containerNotificationsReminder = ViewBindings.findChildViewById(rootView, id);
      if (containerNotificationsReminder == null) {
        break missingId;
      }

      // Example: if this lookup returns null, id equals R.id.imageActionIcon and the remaining 29
      // lookups are skipped. The exception message is then the fixed prefix followed by that ID's
      // resource name.
      id = R.id.imageActionIcon;
      ImageView imageActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageActionIcon == null) {
        break missingId;
      }

      id = R.id.imageDottedLineOne;
      ImageView imageDottedLineOne = ViewBindings.findChildViewById(rootView, id);
      if (imageDottedLineOne == null) {
        break missingId;
      }

      id = R.id.imageDottedLineTwo;
      ImageView imageDottedLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageDottedLineTwo == null) {
        break missingId;
      }

      id = R.id.imageSelectPaymentMethod;
      ImageView imageSelectPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectPaymentMethod == null) {
        break missingId;
      }

      id = R.id.imageViewHelp;
      AppCompatImageView imageViewHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHelp == null) {
        break missingId;
      }

      id = R.id.imageViewInfo;
      AppCompatImageView imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.itemPaymentMethodRootView;
      ConstraintLayout itemPaymentMethodRootView = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentMethodRootView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The RecyclerView is only located here. Nothing in this class sets an adapter or layout
      // manager on it.
      id = R.id.recyclerAddOns;
      RecyclerView recyclerAddOns = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAddOns == null) {
        break missingId;
      }

      id = R.id.textActionTitle;
      TextView textActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textActionTitle == null) {
        break missingId;
      }

      id = R.id.textDeletePromoCode;
      TextView textDeletePromoCode = ViewBindings.findChildViewById(rootView, id);
      if (textDeletePromoCode == null) {
        break missingId;
      }

      id = R.id.textImportant;
      TextView textImportant = ViewBindings.findChildViewById(rootView, id);
      if (textImportant == null) {
        break missingId;
      }

      id = R.id.textMobileOrderAddress;
      TextView textMobileOrderAddress = ViewBindings.findChildViewById(rootView, id);
      if (textMobileOrderAddress == null) {
        break missingId;
      }

      // These lookups do not depend on one another. Their order only decides which ID is reported
      // when several views are absent.
      id = R.id.textMobileOrderHourLabel;
      TextView textMobileOrderHourLabel = ViewBindings.findChildViewById(rootView, id);
      if (textMobileOrderHourLabel == null) {
        break missingId;
      }

      id = R.id.textMobileOrderHourValue;
      TextView textMobileOrderHourValue = ViewBindings.findChildViewById(rootView, id);
      if (textMobileOrderHourValue == null) {
        break missingId;
      }

      id = R.id.textMobileOrderPickUpNowInfo;
      TextView textMobileOrderPickUpNowInfo = ViewBindings.findChildViewById(rootView, id);
      if (textMobileOrderPickUpNowInfo == null) {
        break missingId;
      }

      id = R.id.textMobileOrderTypeLabel;
      TextView textMobileOrderTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textMobileOrderTypeLabel == null) {
        break missingId;
      }

      id = R.id.textMobileOrderTypeValue;
      TextView textMobileOrderTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (textMobileOrderTypeValue == null) {
        break missingId;
      }

      id = R.id.textMobileRecoger;
      TextView textMobileRecoger = ViewBindings.findChildViewById(rootView, id);
      if (textMobileRecoger == null) {
        break missingId;
      }

      id = R.id.textProductsAmount;
      TextView textProductsAmount = ViewBindings.findChildViewById(rootView, id);
      if (textProductsAmount == null) {
        break missingId;
      }

      id = R.id.textProductsPrice;
      TextView textProductsPrice = ViewBindings.findChildViewById(rootView, id);
      if (textProductsPrice == null) {
        break missingId;
      }

      id = R.id.textPromoCode;
      TextView textPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (textPromoCode == null) {
        break missingId;
      }

      id = R.id.textTotal;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.textTotalPrice;
      TextView textTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPrice == null) {
        break missingId;
      }

      id = R.id.textViewMobileOrderTableNumber;
      TextView textViewMobileOrderTableNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobileOrderTableNumber == null) {
        break missingId;
      }

      id = R.id.textViewMobileOrderTableNumberEdit;
      TextView textViewMobileOrderTableNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobileOrderTableNumberEdit == null) {
        break missingId;
      }

      id = R.id.textViewMobileOrderTableService;
      TextView textViewMobileOrderTableService = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobileOrderTableService == null) {
        break missingId;
      }

      id = R.id.textViewMobileOrdering;
      TextView textViewMobileOrdering = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobileOrdering == null) {
        break missingId;
      }

      id = R.id.textViewNotificationReminder;
      AppCompatTextView textViewNotificationReminder = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotificationReminder == null) {
        break missingId;
      }

      // Last check: getting past it means all 32 children were found, which is the only way to
      // reach the constructor.
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // rootView itself is never looked up or null-checked, only cast. That cast is what fixes the
      // root type to ConstraintLayout.
      return new FragmentShoppingSumUpMoBinding((ConstraintLayout) rootView, btnActivateNotification,
          containerNotificationsReminder, imageActionIcon, imageDottedLineOne, imageDottedLineTwo,
          imageSelectPaymentMethod, imageViewHelp, imageViewInfo, itemPaymentMethodRootView,
          nestedScrollView, recyclerAddOns, textActionTitle, textDeletePromoCode, textImportant,
          textMobileOrderAddress, textMobileOrderHourLabel, textMobileOrderHourValue,
          textMobileOrderPickUpNowInfo, textMobileOrderTypeLabel, textMobileOrderTypeValue,
          textMobileRecoger, textProductsAmount, textProductsPrice, textPromoCode, textTotal,
          textTotalPrice, textViewMobileOrderTableNumber, textViewMobileOrderTableNumberEdit,
          textViewMobileOrderTableService, textViewMobileOrdering, textViewNotificationReminder,
          textViewTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form so the message names the view in readable text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers relying on the @NonNull result never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
