/*
 * Turns the order-details layout into one object holding a typed reference to each of its views,
 * so callers skip repeated findViewById calls. Both inflate overloads build the view tree from
 * R.layout.fragment_order_details_mo and pass it to bind, which looks up each required id under
 * the root in a fixed order. Only after every lookup succeeds does bind call the private
 * constructor, which stores the views in final fields. Two included sub-layouts become nested
 * binding objects rather than plain views. The first id not found stops bind with a
 * NullPointerException that names that id.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;
import com.belrabex.mo.ux.refillqr.WidgetRefillQR;

/**
 * Instances are immutable after construction: every field is final and set once by the
 * constructor, and the only way to get an instance is through bind, directly or via inflate.
 */
public final class FragmentOrderDetailsMoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it is given to
   * NestedScrollView, so the layout's top element must be that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Held as a TextView, so callers reach only TextView members through this field unless they cast
   * it.
   */
  @NonNull
  public final TextView btPickTime;

  @NonNull
  public final Button btnCancelOrder;

  @NonNull
  public final Button btnGetdirections;

  @NonNull
  public final Button btnScanQRCode;

  @NonNull
  public final CardView cardOrderDiscount;

  @NonNull
  public final CardView cardOrderTotalWithoutDiscount;

  @NonNull
  public final LinearLayoutCompat containerTableServiceDetails;

  @NonNull
  public final CardView cvOrderNumber;

  @NonNull
  public final CardView cvOrderType;

  @NonNull
  public final CardView cvRestaurant;

  @NonNull
  public final CardView cvRestaurantAddress;

  @NonNull
  public final CardView cvTableServiceRestaurantAddress;

  @NonNull
  public final CardView cvTime;

  @NonNull
  public final CardView cvTimePicker;

  /**
   * A ConstraintLayout Guideline has no drawing of its own. It is still looked up and required
   * like every other view, so deleting it from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineTotalWithoutDiscount;

  @NonNull
  public final ImageView ivOrderType;

  @NonNull
  public final ConstraintLayout layoutAutoking;

  @NonNull
  public final ConstraintLayout layoutDefaultAutoking;

  /**
   * A nested binding built from the included view with id layoutNewAutoking. Its child views are
   * reached through this object's own fields, not through fields of this class.
   */
  @NonNull
  public final ItemAutokingSelectionBinding layoutNewAutoking;

  @NonNull
  public final LinearLayoutCompat layoutNewAutokingTitle;

  /**
   * Another nested binding, built from the view with id layoutSummerCode. The field name and the
   * binding type name differ, so search for both when tracing uses.
   */
  @NonNull
  public final LayoutOrderDetailsPromoCodeBinding layoutSummerCode;

  @NonNull
  public final RecyclerView rvOrderDetailsProducts;

  @NonNull
  public final TextView textViewTableNumber;

  @NonNull
  public final TextView textViewTableServiceRestaurantAddress;

  @NonNull
  public final TextView tvCanceledMessage;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvDiscountAmountTotalWithoutDiscount;

  @NonNull
  public final TextView tvDiscountName;

  @NonNull
  public final TextView tvDiscountNameTotalWithoutDiscount;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderSuccessSubtitle;

  @NonNull
  public final TextView tvOrderSuccessTitle;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvRestaurant;

  @NonNull
  public final TextView tvRestaurantAddress;

  @NonNull
  public final TextView tvSummerCampaign;

  @NonNull
  public final TextView tvTicketNumber;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimePickerContent;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final View vDottedLine;

  @NonNull
  public final View vTimeDivider;

  @NonNull
  public final View vTimeDottedLine;

  @NonNull
  public final View viewDottedLine;

  /**
   * A custom view type from the app's refillqr package. bind returns it with the same typed lookup
   * used for the platform widgets.
   */
  @NonNull
  public final WidgetRefillQR widgetRefillQR;

  private FragmentOrderDetailsMoBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btPickTime, @NonNull Button btnCancelOrder, @NonNull Button btnGetdirections,
      @NonNull Button btnScanQRCode, @NonNull CardView cardOrderDiscount,
      @NonNull CardView cardOrderTotalWithoutDiscount,
      @NonNull LinearLayoutCompat containerTableServiceDetails, @NonNull CardView cvOrderNumber,
      @NonNull CardView cvOrderType, @NonNull CardView cvRestaurant,
      @NonNull CardView cvRestaurantAddress, @NonNull CardView cvTableServiceRestaurantAddress,
      @NonNull CardView cvTime, @NonNull CardView cvTimePicker, @NonNull Guideline guideline,
      @NonNull Guideline guidelineTotalWithoutDiscount, @NonNull ImageView ivOrderType,
      @NonNull ConstraintLayout layoutAutoking, @NonNull ConstraintLayout layoutDefaultAutoking,
      @NonNull ItemAutokingSelectionBinding layoutNewAutoking,
      @NonNull LinearLayoutCompat layoutNewAutokingTitle,
      @NonNull LayoutOrderDetailsPromoCodeBinding layoutSummerCode,
      @NonNull RecyclerView rvOrderDetailsProducts, @NonNull TextView textViewTableNumber,
      @NonNull TextView textViewTableServiceRestaurantAddress, @NonNull TextView tvCanceledMessage,
      @NonNull TextView tvDiscountAmount, @NonNull TextView tvDiscountAmountTotalWithoutDiscount,
      @NonNull TextView tvDiscountName, @NonNull TextView tvDiscountNameTotalWithoutDiscount,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvOrderSuccessSubtitle, @NonNull TextView tvOrderSuccessTitle,
      @NonNull TextView tvOrderType, @NonNull TextView tvRestaurant,
      @NonNull TextView tvRestaurantAddress, @NonNull TextView tvSummerCampaign,
      @NonNull TextView tvTicketNumber, @NonNull TextView tvTime,
      @NonNull TextView tvTimePickerContent, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalPrice, @NonNull View vDottedLine, @NonNull View vTimeDivider,
      @NonNull View vTimeDottedLine, @NonNull View viewDottedLine,
      @NonNull WidgetRefillQR widgetRefillQR) {
    // Plain field assignments with no logic. Their order does not matter because no assignment
    // reads another field.
    this.rootView = rootView;
    this.btPickTime = btPickTime;
    this.btnCancelOrder = btnCancelOrder;
    this.btnGetdirections = btnGetdirections;
    this.btnScanQRCode = btnScanQRCode;
    this.cardOrderDiscount = cardOrderDiscount;
    this.cardOrderTotalWithoutDiscount = cardOrderTotalWithoutDiscount;
    this.containerTableServiceDetails = containerTableServiceDetails;
    this.cvOrderNumber = cvOrderNumber;
    this.cvOrderType = cvOrderType;
    this.cvRestaurant = cvRestaurant;
    this.cvRestaurantAddress = cvRestaurantAddress;
    this.cvTableServiceRestaurantAddress = cvTableServiceRestaurantAddress;
    this.cvTime = cvTime;
    this.cvTimePicker = cvTimePicker;
    this.guideline = guideline;
    this.guidelineTotalWithoutDiscount = guidelineTotalWithoutDiscount;
    this.ivOrderType = ivOrderType;
    this.layoutAutoking = layoutAutoking;
    this.layoutDefaultAutoking = layoutDefaultAutoking;
    this.layoutNewAutoking = layoutNewAutoking;
    this.layoutNewAutokingTitle = layoutNewAutokingTitle;
    this.layoutSummerCode = layoutSummerCode;
    this.rvOrderDetailsProducts = rvOrderDetailsProducts;
    this.textViewTableNumber = textViewTableNumber;
    this.textViewTableServiceRestaurantAddress = textViewTableServiceRestaurantAddress;
    this.tvCanceledMessage = tvCanceledMessage;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvDiscountAmountTotalWithoutDiscount = tvDiscountAmountTotalWithoutDiscount;
    this.tvDiscountName = tvDiscountName;
    this.tvDiscountNameTotalWithoutDiscount = tvDiscountNameTotalWithoutDiscount;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderSuccessSubtitle = tvOrderSuccessSubtitle;
    this.tvOrderSuccessTitle = tvOrderSuccessTitle;
    this.tvOrderType = tvOrderType;
    this.tvRestaurant = tvRestaurant;
    this.tvRestaurantAddress = tvRestaurantAddress;
    this.tvSummerCampaign = tvSummerCampaign;
    this.tvTicketNumber = tvTicketNumber;
    this.tvTime = tvTime;
    this.tvTimePickerContent = tvTimePickerContent;
    this.tvTotal = tvTotal;
    this.tvTotalPrice = tvTotalPrice;
    this.vDottedLine = vDottedLine;
    this.vTimeDivider = vTimeDivider;
    this.vTimeDottedLine = vTimeDottedLine;
    this.viewDottedLine = viewDottedLine;
    this.widgetRefillQR = widgetRefillQR;
  }

  /**
   * Returns the same NestedScrollView instance every time. A fragment normally hands it back from
   * onCreateView as the content view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With a null parent, LayoutInflater cannot build
   * layout params for the root, so layout_ attributes on the root element are dropped until it is
   * added somewhere.
   */
  @NonNull
  public static FragmentOrderDetailsMoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it. With
   * attachToParent false, parent may be null and is used only to size the root's layout params.
   */
  @NonNull
  public static FragmentOrderDetailsMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attach set to false. inflate then returns the layout's own root
    // instead of the parent, and bind can treat it as the NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_order_details_mo, parent, false);
    if (attachToParent) {
      // Attaching after inflation appends the root as the parent's last child. This gives the same
      // placement LayoutInflater would use when attaching itself, while the inflated root stays in
      // hand for bind.
      parent.addView(root);
    }
    // Everything after inflation goes through bind. A layout that lacks a required id fails here
    // with the same exception that bind gives for a view inflated elsewhere.
    return bind(root);
  }

  /**
   * Accepts any view whose tree has the required ids. Lookups happen before the cast, so a root of
   * the wrong type with all ids present throws ClassCastException at the constructor call, not the
   * missing-view exception.
   */
  @NonNull
  public static FragmentOrderDetailsMoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block serves as an early exit. Reaching its end without a break means every view
    // was found, and the return inside it runs. Any break jumps straight to the error path below,
    // carrying the current value of id.
    missingId: {
      id = R.id.btPickTime;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the declared variable type, so a view with this id but the wrong class
      // throws ClassCastException here.
      TextView btPickTime = ViewBindings.findChildViewById(rootView, id);
      if (btPickTime == null) {
        break missingId;
      }

      id = R.id.btnCancelOrder;
      // The lookups run in the same order as the constructor's parameters. If btPickTime is found
      // but btnCancelOrder is not, id still equals R.id.btnCancelOrder when the break runs, so the
      // message names that view, and no later ids are checked.
      Button btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btnGetdirections;
      Button btnGetdirections = ViewBindings.findChildViewById(rootView, id);
      if (btnGetdirections == null) {
        break missingId;
      }

      id = R.id.btnScanQRCode;
      Button btnScanQRCode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQRCode == null) {
        break missingId;
      }

      id = R.id.cardOrderDiscount;
      CardView cardOrderDiscount = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderDiscount == null) {
        break missingId;
      }

      id = R.id.cardOrderTotalWithoutDiscount;
      CardView cardOrderTotalWithoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderTotalWithoutDiscount == null) {
        break missingId;
      }

      id = R.id.containerTableServiceDetails;
      LinearLayoutCompat containerTableServiceDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerTableServiceDetails == null) {
        break missingId;
      }

      id = R.id.cvOrderNumber;
      CardView cvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderNumber == null) {
        break missingId;
      }

      id = R.id.cvOrderType;
      CardView cvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderType == null) {
        break missingId;
      }

      id = R.id.cvRestaurant;
      CardView cvRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (cvRestaurant == null) {
        break missingId;
      }

      id = R.id.cvRestaurantAddress;
      CardView cvRestaurantAddress = ViewBindings.findChildViewById(rootView, id);
      if (cvRestaurantAddress == null) {
        break missingId;
      }

      id = R.id.cvTableServiceRestaurantAddress;
      CardView cvTableServiceRestaurantAddress = ViewBindings.findChildViewById(rootView, id);
      if (cvTableServiceRestaurantAddress == null) {
        break missingId;
      }

      id = R.id.cvTime;
      CardView cvTime = ViewBindings.findChildViewById(rootView, id);
      if (cvTime == null) {
        break missingId;
      }

      id = R.id.cvTimePicker;
      CardView cvTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (cvTimePicker == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Like the other views, a Guideline missing from this tree ends bind at this point.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guidelineTotalWithoutDiscount;
      Guideline guidelineTotalWithoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTotalWithoutDiscount == null) {
        break missingId;
      }

      id = R.id.ivOrderType;
      ImageView ivOrderType = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderType == null) {
        break missingId;
      }

      id = R.id.layoutAutoking;
      // Both ConstraintLayouts are required when bind runs. Views removed from the hierarchy later
      // do not affect the binding, which keeps its references.
      ConstraintLayout layoutAutoking = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoking == null) {
        break missingId;
      }

      id = R.id.layoutDefaultAutoking;
      ConstraintLayout layoutDefaultAutoking = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefaultAutoking == null) {
        break missingId;
      }

      id = R.id.layoutNewAutoking;
      // The included layout's root is fetched as a plain View, because only its id matters here.
      // Its typed children come from the nested bind call that follows.
      View layoutNewAutoking = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewAutoking == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null. The nested
      // object, not the raw include view, goes to the constructor.
      ItemAutokingSelectionBinding binding_layoutNewAutoking = ItemAutokingSelectionBinding.bind(layoutNewAutoking);

      id = R.id.layoutNewAutokingTitle;
      LinearLayoutCompat layoutNewAutokingTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewAutokingTitle == null) {
        break missingId;
      }

      id = R.id.layoutSummerCode;
      // Same pattern as layoutNewAutoking: find the include root by id, reject null, then wrap it
      // in its own binding type.
      View layoutSummerCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummerCode == null) {
        break missingId;
      }
      LayoutOrderDetailsPromoCodeBinding binding_layoutSummerCode = LayoutOrderDetailsPromoCodeBinding.bind(layoutSummerCode);

      id = R.id.rvOrderDetailsProducts;
      // The binding attaches no adapter or layout manager. The RecyclerView is passed on exactly
      // as inflated.
      RecyclerView rvOrderDetailsProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderDetailsProducts == null) {
        break missingId;
      }

      id = R.id.textViewTableNumber;
      TextView textViewTableNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewTableNumber == null) {
        break missingId;
      }

      id = R.id.textViewTableServiceRestaurantAddress;
      // This long field name is also the view's id in the layout, so renaming either means
      // regenerating the binding with a matching name.
      TextView textViewTableServiceRestaurantAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewTableServiceRestaurantAddress == null) {
        break missingId;
      }

      id = R.id.tvCanceledMessage;
      TextView tvCanceledMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCanceledMessage == null) {
        break missingId;
      }

      id = R.id.tvDiscountAmount;
      TextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tvDiscountAmountTotalWithoutDiscount;
      TextView tvDiscountAmountTotalWithoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmountTotalWithoutDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountName;
      TextView tvDiscountName = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountName == null) {
        break missingId;
      }

      id = R.id.tvDiscountNameTotalWithoutDiscount;
      TextView tvDiscountNameTotalWithoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountNameTotalWithoutDiscount == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderSuccessSubtitle;
      TextView tvOrderSuccessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSuccessSubtitle == null) {
        break missingId;
      }

      id = R.id.tvOrderSuccessTitle;
      TextView tvOrderSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSuccessTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvRestaurant;
      TextView tvRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurant == null) {
        break missingId;
      }

      id = R.id.tvRestaurantAddress;
      TextView tvRestaurantAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantAddress == null) {
        break missingId;
      }

      id = R.id.tvSummerCampaign;
      // Required like the rest, so any layout variant used with this binding must contain this
      // view, even if the screen keeps it hidden.
      TextView tvSummerCampaign = ViewBindings.findChildViewById(rootView, id);
      if (tvSummerCampaign == null) {
        break missingId;
      }

      id = R.id.tvTicketNumber;
      TextView tvTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketNumber == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimePickerContent;
      TextView tvTimePickerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePickerContent == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.vDottedLine;
      // The dotted-line and divider views are typed only as View, so they take no cast to any
      // widget class.
      View vDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (vDottedLine == null) {
        break missingId;
      }

      id = R.id.vTimeDivider;
      View vTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTimeDivider == null) {
        break missingId;
      }

      id = R.id.vTimeDottedLine;
      View vTimeDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (vTimeDottedLine == null) {
        break missingId;
      }

      id = R.id.viewDottedLine;
      View viewDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine == null) {
        break missingId;
      }

      id = R.id.widgetRefillQR;
      // The last lookup. When it succeeds, every required view has been checked once, in the
      // listed order.
      WidgetRefillQR widgetRefillQR = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefillQR == null) {
        break missingId;
      }

      // The cast to NestedScrollView comes only after all lookups. For example, binding a
      // FrameLayout root that has every id would pass all checks and then fail with
      // ClassCastException on this line.
      return new FragmentOrderDetailsMoBinding((NestedScrollView) rootView, btPickTime,
          btnCancelOrder, btnGetdirections, btnScanQRCode, cardOrderDiscount,
          cardOrderTotalWithoutDiscount, containerTableServiceDetails, cvOrderNumber, cvOrderType,
          cvRestaurant, cvRestaurantAddress, cvTableServiceRestaurantAddress, cvTime, cvTimePicker,
          guideline, guidelineTotalWithoutDiscount, ivOrderType, layoutAutoking,
          layoutDefaultAutoking, binding_layoutNewAutoking, layoutNewAutokingTitle,
          binding_layoutSummerCode, rvOrderDetailsProducts, textViewTableNumber,
          textViewTableServiceRestaurantAddress, tvCanceledMessage, tvDiscountAmount,
          tvDiscountAmountTotalWithoutDiscount, tvDiscountName, tvDiscountNameTotalWithoutDiscount,
          tvOrderNumber, tvOrderStatus, tvOrderSuccessSubtitle, tvOrderSuccessTitle, tvOrderType,
          tvRestaurant, tvRestaurantAddress, tvSummerCampaign, tvTicketNumber, tvTime,
          tvTimePickerContent, tvTotal, tvTotalPrice, vDottedLine, vTimeDivider, vTimeDottedLine,
          viewDottedLine, widgetRefillQR);
    }
    // Reached only by a break. getResourceName turns the numeric id into the package:type/entry
    // form, which makes the message readable. An id unknown to the resources would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads "Missing required view with ID: " followed by a name such as
    // <package>:id/tvTotal. Callers see a NullPointerException, not a null binding, so bind never
    // returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
