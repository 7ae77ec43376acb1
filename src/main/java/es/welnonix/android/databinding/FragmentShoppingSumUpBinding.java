/*
 * Binds the fragment_shopping_sum_up layout to typed references for its views. inflate inflates
 * the layout and hands its root to bind, which looks up every required child by id, checks each
 * one before moving on, and then passes them all to the private constructor. The first id that
 * cannot be found stops the search and becomes a NullPointerException naming that resource, so no
 * instance ever exists with a null view. The included offer-discount layout is exposed through its
 * own ItemSumupTaxBinding rather than as a raw view. An instance holds only final references, and
 * getRoot returns the root that the caller places on screen.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

/**
 * Holds final references to the views of one inflated summary layout. The constructor is private,
 * so an instance can only come from inflate or bind.
 */
public final class FragmentShoppingSumUpBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and reached through getRoot. bind casts it to
   * ConstraintLayout, so a layout whose root is another type fails with ClassCastException at that
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnActivateNotification;

  @NonNull
  public final ConstraintLayout containerNotificationsReminder;

  @NonNull
  public final ConstraintLayout containerOrderInformation;

  @NonNull
  public final ImageView imageActionIcon;

  @NonNull
  public final ImageView imageDottedLineOne;

  @NonNull
  public final ImageView imageDottedLineTwo;

  @NonNull
  public final ImageView imageSelectPaymentMethod;

  @NonNull
  public final AppCompatImageView imageViewAddMoreToSaveMoneyInfo;

  @NonNull
  public final AppCompatImageView imageViewHelp;

  @NonNull
  public final AppCompatImageView imageViewInfo;

  /**
   * A ConstraintLayout inside this screen, not the root of this binding; getRoot returns rootView,
   * which is a different field.
   */
  @NonNull
  public final ConstraintLayout itemPaymentMethodRootView;

  @NonNull
  public final ConstraintLayout layoutAddMoreToSaveMoneyStatus;

  /**
   * Not a view but the binding of the included layout with this id, so that layout's child views
   * are reached through this object's own fields.
   */
  @NonNull
  public final ItemSumupTaxBinding layoutOfferDiscount;

  @NonNull
  public final LinearLayoutCompat layoutTaxesSavingStatus;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * This class sets no adapter on this list, so it shows no rows until one is set elsewhere.
   */
  @NonNull
  public final RecyclerView recyclerAddOns;

  /**
   * As with recyclerAddOns, no adapter is set on this list here.
   */
  @NonNull
  public final RecyclerView rvProductsSuggestion;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textFiscalCode;

  @NonNull
  public final TextView textPaymentMethod;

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
  public final AppCompatTextView textViewAddMoreToSaveMoney;

  @NonNull
  public final TextView textViewAddressContent;

  @NonNull
  public final TextView textViewAddressTitle;

  @NonNull
  public final TextView textViewHourContent;

  @NonNull
  public final TextView textViewHourTitle;

  @NonNull
  public final TextView textViewMyOrder;

  @NonNull
  public final AppCompatTextView textViewNotificationReminder;

  @NonNull
  public final TextView textViewOrderInformation;

  @NonNull
  public final TextView textViewOrderTypeContent;

  @NonNull
  public final TextView textViewOrderTypeTitle;

  @NonNull
  public final TextView textViewTaxesSavingStatus;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvProductSuggestion;

  /**
   * Only stores the references and performs no lookups or checks of its own; it relies on bind to
   * have confirmed that every argument is non-null. The parameter order must match the argument
   * list in bind exactly, because many parameters share a type and a swapped pair would still
   * compile.
   */
  private FragmentShoppingSumUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnActivateNotification,
      @NonNull ConstraintLayout containerNotificationsReminder,
      @NonNull ConstraintLayout containerOrderInformation, @NonNull ImageView imageActionIcon,
      @NonNull ImageView imageDottedLineOne, @NonNull ImageView imageDottedLineTwo,
      @NonNull ImageView imageSelectPaymentMethod,
      @NonNull AppCompatImageView imageViewAddMoreToSaveMoneyInfo,
      @NonNull AppCompatImageView imageViewHelp, @NonNull AppCompatImageView imageViewInfo,
      @NonNull ConstraintLayout itemPaymentMethodRootView,
      @NonNull ConstraintLayout layoutAddMoreToSaveMoneyStatus,
      @NonNull ItemSumupTaxBinding layoutOfferDiscount,
      @NonNull LinearLayoutCompat layoutTaxesSavingStatus, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerAddOns, @NonNull RecyclerView rvProductsSuggestion,
      @NonNull TextView textComment, @NonNull TextView textFiscalCode,
      @NonNull TextView textPaymentMethod, @NonNull TextView textProductsAmount,
      @NonNull TextView textProductsPrice, @NonNull TextView textPromoCode,
      @NonNull TextView textTotal, @NonNull TextView textTotalPrice,
      @NonNull AppCompatTextView textViewAddMoreToSaveMoney,
      @NonNull TextView textViewAddressContent, @NonNull TextView textViewAddressTitle,
      @NonNull TextView textViewHourContent, @NonNull TextView textViewHourTitle,
      @NonNull TextView textViewMyOrder, @NonNull AppCompatTextView textViewNotificationReminder,
      @NonNull TextView textViewOrderInformation, @NonNull TextView textViewOrderTypeContent,
      @NonNull TextView textViewOrderTypeTitle, @NonNull TextView textViewTaxesSavingStatus,
      @NonNull TextView textViewTitle, @NonNull TextView tvProductSuggestion) {
    // The root is stored apart from the child fields because it is what getRoot and the
    // ViewBinding interface hand out.
    this.rootView = rootView;
    this.btnActivateNotification = btnActivateNotification;
    this.containerNotificationsReminder = containerNotificationsReminder;
    this.containerOrderInformation = containerOrderInformation;
    this.imageActionIcon = imageActionIcon;
    this.imageDottedLineOne = imageDottedLineOne;
    this.imageDottedLineTwo = imageDottedLineTwo;
    this.imageSelectPaymentMethod = imageSelectPaymentMethod;
    this.imageViewAddMoreToSaveMoneyInfo = imageViewAddMoreToSaveMoneyInfo;
    this.imageViewHelp = imageViewHelp;
    this.imageViewInfo = imageViewInfo;
    this.itemPaymentMethodRootView = itemPaymentMethodRootView;
    this.layoutAddMoreToSaveMoneyStatus = layoutAddMoreToSaveMoneyStatus;
    this.layoutOfferDiscount = layoutOfferDiscount;
    this.layoutTaxesSavingStatus = layoutTaxesSavingStatus;
    this.nestedScrollView = nestedScrollView;
    this.recyclerAddOns = recyclerAddOns;
    this.rvProductsSuggestion = rvProductsSuggestion;
    this.textComment = textComment;
    this.textFiscalCode = textFiscalCode;
    this.textPaymentMethod = textPaymentMethod;
    this.textProductsAmount = textProductsAmount;
    this.textProductsPrice = textProductsPrice;
    this.textPromoCode = textPromoCode;
    this.textTotal = textTotal;
    this.textTotalPrice = textTotalPrice;
    this.textViewAddMoreToSaveMoney = textViewAddMoreToSaveMoney;
    this.textViewAddressContent = textViewAddressContent;
    this.textViewAddressTitle = textViewAddressTitle;
    this.textViewHourContent = textViewHourContent;
    this.textViewHourTitle = textViewHourTitle;
    this.textViewMyOrder = textViewMyOrder;
    this.textViewNotificationReminder = textViewNotificationReminder;
    this.textViewOrderInformation = textViewOrderInformation;
    this.textViewOrderTypeContent = textViewOrderTypeContent;
    this.textViewOrderTypeTitle = textViewOrderTypeTitle;
    this.textViewTaxesSavingStatus = textViewTaxesSavingStatus;
    this.textViewTitle = textViewTitle;
    this.tvProductSuggestion = tvProductSuggestion;
  }

  /**
   * Returns the same root instance that bind received, so whatever hierarchy it is added to shows
   * the views these fields already point at.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent. The root is inflated without parent layout params and is not attached
   * anywhere, so the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentShoppingSumUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is passed to the inflater so that the root gets layout params
   * generated from that parent, even when it is not attached.
   */
  @NonNull
  public static FragmentShoppingSumUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. With true, LayoutInflater would return the parent instead of the
    // layout root, and bind would then search the wrong view and cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_shopping_sum_up, parent, false);
    // Attaching is done by hand after inflating. Passing true with a null parent throws
    // NullPointerException at addView, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root that was inflated some other way, as long as that root is a
   * ConstraintLayout containing all these ids. For example, a root that lacks only textTotal
   * passes every earlier lookup, then fails at that one, and the views already found are
   * discarded.
   */
  @NonNull
  public static FragmentShoppingSumUpBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is assigned before each search, so after a break
    // it still names the view that was missing.
    int id;
    // A labeled block used as a single exit. Any failed lookup breaks out to the error path below,
    // while success returns from inside the block, so the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.btnActivateNotification;
      // findChildViewById returns null rather than throwing when no view under rootView has the
      // id, which is why every lookup is followed by a null check.
      AppCompatTextView btnActivateNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateNotification == null) {
        break missingId;
      }

      id = R.id.containerNotificationsReminder;
      ConstraintLayout containerNotificationsReminder = ViewBindings.findChildViewById(rootView, id);
      if (containerNotificationsReminder == null) {
        break missingId;
      }

      id = R.id.containerOrderInformation;
      ConstraintLayout containerOrderInformation = ViewBindings.findChildViewById(rootView, id);
      if (containerOrderInformation == null) {
        break missingId;
      }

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

      id = R.id.imageViewAddMoreToSaveMoneyInfo;
      AppCompatImageView imageViewAddMoreToSaveMoneyInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddMoreToSaveMoneyInfo == null) {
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

      id = R.id.layoutAddMoreToSaveMoneyStatus;
      ConstraintLayout layoutAddMoreToSaveMoneyStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddMoreToSaveMoneyStatus == null) {
        break missingId;
      }

      id = R.id.layoutOfferDiscount;
      // Looked up as a plain View because it is the root of an included layout; its type is not
      // checked here.
      View layoutOfferDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfferDiscount == null) {
        break missingId;
      }
      // Resolves the included layout's inner views at the same time as the rest of this screen. An
      // exception thrown by ItemSumupTaxBinding.bind propagates straight out of this method and
      // bypasses the missingId path.
      ItemSumupTaxBinding binding_layoutOfferDiscount = ItemSumupTaxBinding.bind(layoutOfferDiscount);

      id = R.id.layoutTaxesSavingStatus;
      LinearLayoutCompat layoutTaxesSavingStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaxesSavingStatus == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerAddOns;
      RecyclerView recyclerAddOns = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAddOns == null) {
        break missingId;
      }

      id = R.id.rvProductsSuggestion;
      RecyclerView rvProductsSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (rvProductsSuggestion == null) {
        break missingId;
      }

      id = R.id.textComment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.textFiscalCode;
      TextView textFiscalCode = ViewBindings.findChildViewById(rootView, id);
      if (textFiscalCode == null) {
        break missingId;
      }

      id = R.id.textPaymentMethod;
      TextView textPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentMethod == null) {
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

      id = R.id.textViewAddMoreToSaveMoney;
      AppCompatTextView textViewAddMoreToSaveMoney = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddMoreToSaveMoney == null) {
        break missingId;
      }

      id = R.id.textViewAddressContent;
      TextView textViewAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressContent == null) {
        break missingId;
      }

      id = R.id.textViewAddressTitle;
      TextView textViewAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressTitle == null) {
        break missingId;
      }

      id = R.id.textViewHourContent;
      TextView textViewHourContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewHourContent == null) {
        break missingId;
      }

      id = R.id.textViewHourTitle;
      TextView textViewHourTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHourTitle == null) {
        break missingId;
      }

      id = R.id.textViewMyOrder;
      TextView textViewMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyOrder == null) {
        break missingId;
      }

      id = R.id.textViewNotificationReminder;
      AppCompatTextView textViewNotificationReminder = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotificationReminder == null) {
        break missingId;
      }

      id = R.id.textViewOrderInformation;
      TextView textViewOrderInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderInformation == null) {
        break missingId;
      }

      id = R.id.textViewOrderTypeContent;
      TextView textViewOrderTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderTypeContent == null) {
        break missingId;
      }

      id = R.id.textViewOrderTypeTitle;
      TextView textViewOrderTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderTypeTitle == null) {
        break missingId;
      }

      id = R.id.textViewTaxesSavingStatus;
      TextView textViewTaxesSavingStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewTaxesSavingStatus == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tvProductSuggestion;
      TextView tvProductSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSuggestion == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast assumes the layout's root element is a
      // ConstraintLayout, which matches the field type and the return type of getRoot.
      return new FragmentShoppingSumUpBinding((ConstraintLayout) rootView, btnActivateNotification,
          containerNotificationsReminder, containerOrderInformation, imageActionIcon,
          imageDottedLineOne, imageDottedLineTwo, imageSelectPaymentMethod,
          imageViewAddMoreToSaveMoneyInfo, imageViewHelp, imageViewInfo, itemPaymentMethodRootView,
          layoutAddMoreToSaveMoneyStatus, binding_layoutOfferDiscount, layoutTaxesSavingStatus,
          nestedScrollView, recyclerAddOns, rvProductsSuggestion, textComment, textFiscalCode,
          textPaymentMethod, textProductsAmount, textProductsPrice, textPromoCode, textTotal,
          textTotalPrice, textViewAddMoreToSaveMoney, textViewAddressContent, textViewAddressTitle,
          textViewHourContent, textViewHourTitle, textViewMyOrder, textViewNotificationReminder,
          textViewOrderInformation, textViewOrderTypeContent, textViewOrderTypeTitle,
          textViewTaxesSavingStatus, textViewTitle, tvProductSuggestion);
    }
    // Turns the numeric id into its resource name. Resources.getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partially bound object. The
    // message carries the full resource name in package:type/entry form, e.g.
    // es.welnonix.android:id/textTotal.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
