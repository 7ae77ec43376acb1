/*
 * Wraps the order-details layout, either by inflating R.layout.fragment_order_details or by taking
 * a tree that is already inflated, and looks up thirty-eight child views by id. The result is an
 * object whose public final fields point at those views, with the NestedScrollView root returned
 * by getRoot. Both inflate overloads end in bind, so bind is the one place where views are found
 * and checked. Construction is all-or-nothing: if any expected id is absent, bind throws before an
 * object exists, so a binding that a caller holds has every field set.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

/**
 * Only bind can create instances, because the constructor is private. Each field is therefore one
 * of the views that bind found under the same root. Nothing is looked up again later, so views
 * added or replaced after binding are not reflected here.
 */
public final class FragmentOrderDetailsBinding implements ViewBinding {
  /**
   * This is the outermost view of the layout, and it is kept private so that callers reach it
   * through getRoot. bind casts the view it was given to this type, so the root element of the
   * layout has to be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This field is declared as TextView, so callers get only TextView methods here unless they
   * cast, even though the view sits beside the two Button fields.
   */
  @NonNull
  public final TextView btPickTime;

  @NonNull
  public final Button btnCancelOrder;

  @NonNull
  public final Button buttonRepeatOrder;

  @NonNull
  public final CardView cardDiscount;

  @NonNull
  public final CardView cardPromoCode;

  @NonNull
  public final CardView cardPromoType;

  @NonNull
  public final ConstraintLayout containerMain;

  @NonNull
  public final LinearLayoutCompat containerStatus;

  @NonNull
  public final ConstraintLayout containerTimerInfo;

  @NonNull
  public final CardView cvOrderNumber;

  @NonNull
  public final CardView cvOrderType;

  @NonNull
  public final CardView cvRestaurant;

  @NonNull
  public final CardView cvRestaurantAddress;

  @NonNull
  public final CardView cvTime;

  @NonNull
  public final CardView cvTimePicker;

  /**
   * The field name matches the resource id R.id.imageViewScheduele exactly. Renaming one without
   * the other means the lookup in bind no longer compiles against the intended view.
   */
  @NonNull
  public final AppCompatImageView imageViewScheduele;

  @NonNull
  public final AppCompatImageView imageViewStatus;

  /**
   * Unlike the other image fields, this one is typed as the plain ImageView, so AppCompat-specific
   * methods are not available on it without a cast.
   */
  @NonNull
  public final ImageView imageViewTimerInfo;

  @NonNull
  public final AppCompatImageView ivOrderType;

  /**
   * bind only attaches this list. It sets no adapter or layout manager, so those must be supplied
   * by the code that uses the binding before any products can appear.
   */
  @NonNull
  public final RecyclerView rvOrderDetailsProducts;

  @NonNull
  public final AppCompatTextView textViewOrderStatus;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTimerInfo;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPromoCode;

  @NonNull
  public final TextView tvPromoCodeName;

  @NonNull
  public final TextView tvPromoType;

  @NonNull
  public final TextView tvRestaurant;

  @NonNull
  public final TextView tvRestaurantAddress;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * These four fields are typed as plain View, so only generic View operations such as visibility
   * or background changes are available through them.
   */
  @NonNull
  public final View vDottedLine1;

  @NonNull
  public final View vDottedLine2;

  @NonNull
  public final View vTimeDivider;

  @NonNull
  public final View vTimeDottedLine;

  /**
   * This constructor only stores what bind passes in. The order of its parameters must match the
   * argument list in bind exactly, because many neighbouring parameters share a type, for example
   * the six CardView and eleven TextView slots near each other. A swap would still compile but
   * would wire the wrong view to a field.
   */
  private FragmentOrderDetailsBinding(@NonNull NestedScrollView rootView, @NonNull TextView btPickTime,
      @NonNull Button btnCancelOrder, @NonNull Button buttonRepeatOrder,
      @NonNull CardView cardDiscount, @NonNull CardView cardPromoCode,
      @NonNull CardView cardPromoType, @NonNull ConstraintLayout containerMain,
      @NonNull LinearLayoutCompat containerStatus,
      @NonNull ConstraintLayout containerTimerInfo, @NonNull CardView cvOrderNumber,
      @NonNull CardView cvOrderType, @NonNull CardView cvRestaurant,
      @NonNull CardView cvRestaurantAddress, @NonNull CardView cvTime,
      @NonNull CardView cvTimePicker, @NonNull AppCompatImageView imageViewScheduele,
      @NonNull AppCompatImageView imageViewStatus, @NonNull ImageView imageViewTimerInfo,
      @NonNull AppCompatImageView ivOrderType, @NonNull RecyclerView rvOrderDetailsProducts,
      @NonNull AppCompatTextView textViewOrderStatus, @NonNull TextView textViewTime,
      @NonNull TextView textViewTimerInfo, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountAmount, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderType, @NonNull TextView tvPromoCode,
      @NonNull TextView tvPromoCodeName, @NonNull TextView tvPromoType,
      @NonNull TextView tvRestaurant, @NonNull TextView tvRestaurantAddress,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalPrice, @NonNull View vDottedLine1,
      @NonNull View vDottedLine2, @NonNull View vTimeDivider, @NonNull View vTimeDottedLine) {
    // Each assignment happens once, and the fields are final, so the references cannot change for
    // the life of this binding.
    this.rootView = rootView;
    this.btPickTime = btPickTime;
    this.btnCancelOrder = btnCancelOrder;
    this.buttonRepeatOrder = buttonRepeatOrder;
    this.cardDiscount = cardDiscount;
    this.cardPromoCode = cardPromoCode;
    this.cardPromoType = cardPromoType;
    this.containerMain = containerMain;
    this.containerStatus = containerStatus;
    this.containerTimerInfo = containerTimerInfo;
    this.cvOrderNumber = cvOrderNumber;
    this.cvOrderType = cvOrderType;
    this.cvRestaurant = cvRestaurant;
    this.cvRestaurantAddress = cvRestaurantAddress;
    this.cvTime = cvTime;
    this.cvTimePicker = cvTimePicker;
    this.imageViewScheduele = imageViewScheduele;
    this.imageViewStatus = imageViewStatus;
    this.imageViewTimerInfo = imageViewTimerInfo;
    this.ivOrderType = ivOrderType;
    this.rvOrderDetailsProducts = rvOrderDetailsProducts;
    this.textViewOrderStatus = textViewOrderStatus;
    this.textViewTime = textViewTime;
    this.textViewTimerInfo = textViewTimerInfo;
    this.tvDiscount = tvDiscount;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderType = tvOrderType;
    this.tvPromoCode = tvPromoCode;
    this.tvPromoCodeName = tvPromoCodeName;
    this.tvPromoType = tvPromoType;
    this.tvRestaurant = tvRestaurant;
    this.tvRestaurantAddress = tvRestaurantAddress;
    this.tvTotal = tvTotal;
    this.tvTotalPrice = tvTotalPrice;
    this.vDottedLine1 = vDottedLine1;
    this.vDottedLine2 = vDottedLine2;
    this.vTimeDivider = vTimeDivider;
    this.vTimeDottedLine = vTimeDottedLine;
  }

  /**
   * Returns the narrowed NestedScrollView type instead of View, so callers can use scroll-specific
   * methods without a cast. It is typically what a fragment returns as its content view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout is inflated without parent layout parameters and
   * is not attached to anything.
   */
  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly to
   * add the root.
   */
  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false, even when a parent is given. The parent
    // still supplies layout parameters to the root, and attaching is done separately on the next
    // lines. This keeps the return value of inflate equal to the layout root rather than to the
    // parent.
    View root = inflater.inflate(R.layout.fragment_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // This runs after any addView, so the lookups in bind search the freshly inflated tree whether
    // or not it has been attached.
    return bind(root);
  }

  /**
   * Checks the views in field declaration order and stops at the first one that cannot be found,
   * so only that first missing id is reported. It expects the root of this layout, because the
   * lookups search beneath rootView and the final step casts rootView to NestedScrollView. Any
   * other root type fails with a ClassCastException.
   */
  @NonNull
  public static FragmentOrderDetailsBinding bind(@NonNull View rootView) {
    // This holds the id currently being looked up. Because it is assigned before each lookup, it
    // still names the failed view after a break and is read after the block.
    int id;
    // This labelled block lets each failed lookup jump straight to the error code below with a
    // single break. A successful pass leaves through the return instead. The label shares its name
    // with the String declared after the block, which Java allows because labels and variables
    // live in separate namespaces.
    missingId: {
      id = R.id.btPickTime;
      TextView btPickTime = ViewBindings.findChildViewById(rootView, id);
      if (btPickTime == null) {
        break missingId;
      }

      id = R.id.btnCancelOrder;
      Button btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.buttonRepeatOrder;
      Button buttonRepeatOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepeatOrder == null) {
        break missingId;
      }

      // The resource id here is card_discount, while the field is named cardDiscount. This is the
      // one lookup in the method whose id name differs from its field name.
      id = R.id.card_discount;
      CardView cardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (cardDiscount == null) {
        break missingId;
      }

      id = R.id.cardPromoCode;
      CardView cardPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (cardPromoCode == null) {
        break missingId;
      }

      id = R.id.cardPromoType;
      CardView cardPromoType = ViewBindings.findChildViewById(rootView, id);
      if (cardPromoType == null) {
        break missingId;
      }

      id = R.id.containerMain;
      ConstraintLayout containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.containerStatus;
      LinearLayoutCompat containerStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerStatus == null) {
        break missingId;
      }

      id = R.id.containerTimerInfo;
      ConstraintLayout containerTimerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerTimerInfo == null) {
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

      id = R.id.imageViewScheduele;
      AppCompatImageView imageViewScheduele = ViewBindings.findChildViewById(rootView, id);
      if (imageViewScheduele == null) {
        break missingId;
      }

      id = R.id.imageViewStatus;
      AppCompatImageView imageViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStatus == null) {
        break missingId;
      }

      id = R.id.imageViewTimerInfo;
      ImageView imageViewTimerInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTimerInfo == null) {
        break missingId;
      }

      id = R.id.ivOrderType;
      AppCompatImageView ivOrderType = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderType == null) {
        break missingId;
      }

      id = R.id.rvOrderDetailsProducts;
      RecyclerView rvOrderDetailsProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderDetailsProducts == null) {
        break missingId;
      }

      id = R.id.textViewOrderStatus;
      AppCompatTextView textViewOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderStatus == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewTimerInfo;
      TextView textViewTimerInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimerInfo == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountAmount;
      TextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvPromoCode;
      TextView tvPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCode == null) {
        break missingId;
      }

      id = R.id.tvPromoCodeName;
      TextView tvPromoCodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeName == null) {
        break missingId;
      }

      id = R.id.tvPromoType;
      TextView tvPromoType = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoType == null) {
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

      id = R.id.vDottedLine1;
      View vDottedLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vDottedLine1 == null) {
        break missingId;
      }

      id = R.id.vDottedLine2;
      View vDottedLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vDottedLine2 == null) {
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

      // All lookups have succeeded by this point, so every argument is non-null. The cast is the
      // only step left that can fail, with a ClassCastException, if rootView is not a
      // NestedScrollView.
      return new FragmentOrderDetailsBinding((NestedScrollView) rootView, btPickTime, btnCancelOrder,
          buttonRepeatOrder, cardDiscount, cardPromoCode, cardPromoType, containerMain,
          containerStatus, containerTimerInfo, cvOrderNumber, cvOrderType, cvRestaurant,
          cvRestaurantAddress, cvTime, cvTimePicker, imageViewScheduele, imageViewStatus,
          imageViewTimerInfo, ivOrderType, rvOrderDetailsProducts, textViewOrderStatus,
          textViewTime, textViewTimerInfo, tvDiscount, tvDiscountAmount, tvOrderNumber, tvOrderType,
          tvPromoCode, tvPromoCodeName, tvPromoType, tvRestaurant, tvRestaurantAddress, tvTotal,
          tvTotalPrice, vDottedLine1, vDottedLine2, vTimeDivider, vTimeDottedLine);
    }
    // This is reached only through a break, with id still holding the view that was missing.
    // getResourceName turns the number into a readable name in the form package:id/entry. For
    // example, a missing tvPromoCode gives a name ending in id/tvPromoCode.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException that includes the readable id name, rather
    // than as a null field discovered later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
