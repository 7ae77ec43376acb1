/*
 * Gives typed access to the views of the signed-in profile layout, whose root is a MotionLayout.
 * inflate expands the layout, and bind then looks up each required child by id in a fixed order,
 * wrapping the incQr include in its own binding. Before each lookup, bind records the id it is
 * about to search for. The first lookup that returns null leaves the labeled block, and bind
 * throws a NullPointerException naming that id's resource. When every lookup succeeds, the private
 * constructor stores each reference once in a final field, and the root serves as both rootView
 * and motionLayout.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.welnonix.android.R;
import es.welnonix.android.presentation.main.profile.signedIn.ProfileSectionView;
import es.welnonix.android.presentation.migrateoffers.WidgetOfferWarning;

/**
 * Instances come only from bind, directly or through inflate, so every public field is non-null
 * once an instance exists.
 */
public final class FragmentProfileSignedInBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as motionLayout, because bind passes the root cast
   * to MotionLayout for both.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * Found by id beneath the root. If it is absent, bind fails with this id before looking up any
   * other view.
   */
  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final ImageView imageHotNews;

  @NonNull
  public final AppCompatImageView imageViewHeaderCorners;

  /**
   * Holds the included section's binding object, built from the view with id incQr, rather than
   * the view itself.
   */
  @NonNull
  public final IncludeProfileQrSectionBinding incQr;

  @NonNull
  public final TabLayout indicatorOffers;

  @NonNull
  public final LinearLayout layoutHotNewsTitle;

  @NonNull
  public final LinearLayout linearLayoutOffers;

  /**
   * Not looked up by id. bind casts the root view itself, so this refers to the same instance as
   * rootView.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RecyclerView recyclerViewCarousel;

  @NonNull
  public final RecyclerView recyclerViewFavorites;

  /**
   * The fields from here through sectionViewTutorial are all ProfileSectionView instances, each
   * required and looked up by its own id in bind.
   */
  @NonNull
  public final ProfileSectionView sectionViewCallOfDutyInfo;

  @NonNull
  public final ProfileSectionView sectionViewCloseSession;

  @NonNull
  public final ProfileSectionView sectionViewDeliveryAddress;

  @NonNull
  public final ProfileSectionView sectionViewFAQ;

  @NonNull
  public final ProfileSectionView sectionViewFavorites;

  @NonNull
  public final ProfileSectionView sectionViewGroupOrder;

  @NonNull
  public final ProfileSectionView sectionViewHelp;

  @NonNull
  public final ProfileSectionView sectionViewHistoric;

  @NonNull
  public final ProfileSectionView sectionViewMyCodes;

  @NonNull
  public final ProfileSectionView sectionViewMyCrowns;

  @NonNull
  public final ProfileSectionView sectionViewPaymentMethods;

  @NonNull
  public final ProfileSectionView sectionViewPersonalData;

  @NonNull
  public final ProfileSectionView sectionViewSettings;

  @NonNull
  public final ProfileSectionView sectionViewTutorial;

  @NonNull
  public final View separatorCodes;

  @NonNull
  public final TextView textViewAdvantages;

  @NonNull
  public final TextView textViewTierTitle;

  @NonNull
  public final ViewPager2 viewPagerOffers;

  @NonNull
  public final View viewSeparatorThree;

  /**
   * This is the last lookup in bind, so it is reported as missing only when every earlier view was
   * found.
   */
  @NonNull
  public final WidgetOfferWarning widgetOfferWarning;

  /**
   * Private, so bind is the only caller. It runs only after every lookup has returned a non-null
   * view, and it assigns each argument unchanged to its field.
   */
  private FragmentProfileSignedInBinding(@NonNull MotionLayout rootView,
      @NonNull NestedScrollView content, @NonNull ImageView imageHotNews,
      @NonNull AppCompatImageView imageViewHeaderCorners,
      @NonNull IncludeProfileQrSectionBinding incQr, @NonNull TabLayout indicatorOffers,
      @NonNull LinearLayout layoutHotNewsTitle, @NonNull LinearLayout linearLayoutOffers,
      @NonNull MotionLayout motionLayout, @NonNull RecyclerView recyclerViewCarousel,
      @NonNull RecyclerView recyclerViewFavorites,
      @NonNull ProfileSectionView sectionViewCallOfDutyInfo,
      @NonNull ProfileSectionView sectionViewCloseSession,
      @NonNull ProfileSectionView sectionViewDeliveryAddress,
      @NonNull ProfileSectionView sectionViewFAQ,
      @NonNull ProfileSectionView sectionViewFavorites,
      @NonNull ProfileSectionView sectionViewGroupOrder,
      @NonNull ProfileSectionView sectionViewHelp,
      @NonNull ProfileSectionView sectionViewHistoric,
      @NonNull ProfileSectionView sectionViewMyCodes,
      @NonNull ProfileSectionView sectionViewMyCrowns,
      @NonNull ProfileSectionView sectionViewPaymentMethods,
      @NonNull ProfileSectionView sectionViewPersonalData,
      @NonNull ProfileSectionView sectionViewSettings,
      @NonNull ProfileSectionView sectionViewTutorial, @NonNull View separatorCodes,
      @NonNull TextView textViewAdvantages, @NonNull TextView textViewTierTitle,
      @NonNull ViewPager2 viewPagerOffers, @NonNull View viewSeparatorThree,
      @NonNull WidgetOfferWarning widgetOfferWarning) {
    this.rootView = rootView;
    this.content = content;
    this.imageHotNews = imageHotNews;
    this.imageViewHeaderCorners = imageViewHeaderCorners;
    this.incQr = incQr;
    this.indicatorOffers = indicatorOffers;
    this.layoutHotNewsTitle = layoutHotNewsTitle;
    this.linearLayoutOffers = linearLayoutOffers;
    this.motionLayout = motionLayout;
    this.recyclerViewCarousel = recyclerViewCarousel;
    this.recyclerViewFavorites = recyclerViewFavorites;
    this.sectionViewCallOfDutyInfo = sectionViewCallOfDutyInfo;
    this.sectionViewCloseSession = sectionViewCloseSession;
    this.sectionViewDeliveryAddress = sectionViewDeliveryAddress;
    this.sectionViewFAQ = sectionViewFAQ;
    this.sectionViewFavorites = sectionViewFavorites;
    this.sectionViewGroupOrder = sectionViewGroupOrder;
    this.sectionViewHelp = sectionViewHelp;
    this.sectionViewHistoric = sectionViewHistoric;
    this.sectionViewMyCodes = sectionViewMyCodes;
    this.sectionViewMyCrowns = sectionViewMyCrowns;
    this.sectionViewPaymentMethods = sectionViewPaymentMethods;
    this.sectionViewPersonalData = sectionViewPersonalData;
    this.sectionViewSettings = sectionViewSettings;
    this.sectionViewTutorial = sectionViewTutorial;
    this.separatorCodes = separatorCodes;
    this.textViewAdvantages = textViewAdvantages;
    this.textViewTierTitle = textViewTierTitle;
    this.viewPagerOffers = viewPagerOffers;
    this.viewSeparatorThree = viewSeparatorThree;
    this.widgetOfferWarning = widgetOfferWarning;
  }

  /**
   * Returns the MotionLayout passed as rootView, which is the root of the inflated layout.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. With no parent, LayoutInflater does not apply
   * the layout parameters declared on the layout's root element.
   */
  @NonNull
  public static FragmentProfileSignedInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and adds the root to parent afterwards when asked,
   * so bind always receives the layout's own root. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static FragmentProfileSignedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_signed_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching, so after a break the variable id still names the
   * view that was missing. Order decides which view is reported: if both content and imageHotNews
   * are absent, the message names content.
   */
  @NonNull
  public static FragmentProfileSignedInBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it remains readable after a break leaves the block.
    int id;
    missingId: {
      id = R.id.content;
      // findChildViewById searches beneath rootView for the id and returns null when no match
      // exists. That null is the only signal bind uses to report a missing view.
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageHotNews;
      ImageView imageHotNews = ViewBindings.findChildViewById(rootView, id);
      if (imageHotNews == null) {
        break missingId;
      }

      id = R.id.imageViewHeaderCorners;
      AppCompatImageView imageViewHeaderCorners = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeaderCorners == null) {
        break missingId;
      }

      id = R.id.incQr;
      // Looked up as a plain View, because the field stores a binding object rather than a view.
      // The include's own bind builds that object from the view found here.
      View incQr = ViewBindings.findChildViewById(rootView, id);
      if (incQr == null) {
        break missingId;
      }
      IncludeProfileQrSectionBinding binding_incQr = IncludeProfileQrSectionBinding.bind(incQr);

      id = R.id.indicatorOffers;
      TabLayout indicatorOffers = ViewBindings.findChildViewById(rootView, id);
      if (indicatorOffers == null) {
        break missingId;
      }

      id = R.id.layoutHotNewsTitle;
      LinearLayout layoutHotNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotNewsTitle == null) {
        break missingId;
      }

      id = R.id.linearLayoutOffers;
      LinearLayout linearLayoutOffers = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOffers == null) {
        break missingId;
      }

      // Takes no id lookup and has no null check. The cast throws ClassCastException if the root
      // of the given view is not a MotionLayout.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.recyclerViewCarousel;
      RecyclerView recyclerViewCarousel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCarousel == null) {
        break missingId;
      }

      id = R.id.recyclerViewFavorites;
      RecyclerView recyclerViewFavorites = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFavorites == null) {
        break missingId;
      }

      id = R.id.sectionViewCallOfDutyInfo;
      ProfileSectionView sectionViewCallOfDutyInfo = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewCallOfDutyInfo == null) {
        break missingId;
      }

      id = R.id.sectionViewCloseSession;
      ProfileSectionView sectionViewCloseSession = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewCloseSession == null) {
        break missingId;
      }

      id = R.id.sectionViewDeliveryAddress;
      ProfileSectionView sectionViewDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.sectionViewFAQ;
      ProfileSectionView sectionViewFAQ = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewFAQ == null) {
        break missingId;
      }

      id = R.id.sectionViewFavorites;
      ProfileSectionView sectionViewFavorites = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewFavorites == null) {
        break missingId;
      }

      id = R.id.sectionViewGroupOrder;
      ProfileSectionView sectionViewGroupOrder = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewGroupOrder == null) {
        break missingId;
      }

      id = R.id.sectionViewHelp;
      ProfileSectionView sectionViewHelp = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewHelp == null) {
        break missingId;
      }

      id = R.id.sectionViewHistoric;
      ProfileSectionView sectionViewHistoric = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewHistoric == null) {
        break missingId;
      }

      id = R.id.sectionViewMyCodes;
      ProfileSectionView sectionViewMyCodes = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewMyCodes == null) {
        break missingId;
      }

      id = R.id.sectionViewMyCrowns;
      ProfileSectionView sectionViewMyCrowns = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewMyCrowns == null) {
        break missingId;
      }

      id = R.id.sectionViewPaymentMethods;
      ProfileSectionView sectionViewPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewPaymentMethods == null) {
        break missingId;
      }

      id = R.id.sectionViewPersonalData;
      ProfileSectionView sectionViewPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewPersonalData == null) {
        break missingId;
      }

      id = R.id.sectionViewSettings;
      ProfileSectionView sectionViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewSettings == null) {
        break missingId;
      }

      id = R.id.sectionViewTutorial;
      ProfileSectionView sectionViewTutorial = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewTutorial == null) {
        break missingId;
      }

      id = R.id.separatorCodes;
      View separatorCodes = ViewBindings.findChildViewById(rootView, id);
      if (separatorCodes == null) {
        break missingId;
      }

      id = R.id.textViewAdvantages;
      TextView textViewAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdvantages == null) {
        break missingId;
      }

      id = R.id.textViewTierTitle;
      TextView textViewTierTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTierTitle == null) {
        break missingId;
      }

      id = R.id.viewPagerOffers;
      ViewPager2 viewPagerOffers = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOffers == null) {
        break missingId;
      }

      id = R.id.viewSeparatorThree;
      View viewSeparatorThree = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorThree == null) {
        break missingId;
      }

      id = R.id.widgetOfferWarning;
      WidgetOfferWarning widgetOfferWarning = ViewBindings.findChildViewById(rootView, id);
      if (widgetOfferWarning == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root is cast again here for the
      // rootView parameter, and the earlier cast result is passed as motionLayout.
      return new FragmentProfileSignedInBinding((MotionLayout) rootView, content, imageHotNews,
          imageViewHeaderCorners, binding_incQr, indicatorOffers, layoutHotNewsTitle,
          linearLayoutOffers, motionLayout, recyclerViewCarousel, recyclerViewFavorites,
          sectionViewCallOfDutyInfo, sectionViewCloseSession, sectionViewDeliveryAddress,
          sectionViewFAQ, sectionViewFavorites, sectionViewGroupOrder, sectionViewHelp,
          sectionViewHistoric, sectionViewMyCodes, sectionViewMyCrowns, sectionViewPaymentMethods,
          sectionViewPersonalData, sectionViewSettings, sectionViewTutorial, separatorCodes,
          textViewAdvantages, textViewTierTitle, viewPagerOffers, viewSeparatorThree,
          widgetOfferWarning);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are signalled with NullPointerException rather than a null return, so callers
    // of bind and inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
