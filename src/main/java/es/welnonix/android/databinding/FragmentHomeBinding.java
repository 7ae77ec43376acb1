/*
 * Binds the views of the fragment_home layout to typed fields, so callers reach each child without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which pass the new root to bind, or hands an already-inflated root straight to bind. bind looks
 * up every required child id in a fixed order and calls the private constructor only when all of
 * them are present. The first absent id instead ends in a NullPointerException that names it. The
 * root must be a MotionLayout and is stored twice, as rootView and as motionLayout.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.base.view.custom.AutoFitTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import es.welnonix.android.R;
import es.welnonix.android.presentation.migrateoffers.WidgetOfferWarning;
import es.welnonix.android.util.widget.CustomViewPager;

/**
 * Holds one reference per required view of the layout; all fields are final and set once in the
 * constructor, so a binding never changes which views it points to after bind returns.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind stores this same object in motionLayout
   * as well, so the two fields always refer to one view.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * btStartGroupOrder and buttonOrderNow use the app's AutoFitTextView rather than Button, so a
   * layout change to either id must keep that class or bind fails with ClassCastException.
   */
  @NonNull
  public final AutoFitTextView btStartGroupOrder;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final AutoFitTextView buttonOrderNow;

  @NonNull
  public final Button buttonViewRestaurants;

  @NonNull
  public final CardView cardViewRestaurants;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final FrameLayout frameNews;

  /**
   * A ConstraintLayout Group is a helper placed in the hierarchy with its own id, which is why the
   * descendant search finds it; changing its visibility affects the views it references, not
   * children of its own.
   */
  @NonNull
  public final Group groupInstagram;

  @NonNull
  public final ImageView imageViewBanner;

  @NonNull
  public final AppCompatImageView imageViewHeaderCorners;

  @NonNull
  public final ImageView imageViewOfferRegister;

  @NonNull
  public final TabLayout indicatorNews;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final RelativeLayout layoutCoupons;

  @NonNull
  public final ConstraintLayout layoutRegister;

  @NonNull
  public final LinearLayout layoutRestaurantsLocationOff;

  @NonNull
  public final ConstraintLayout layoutRestaurantsLocationOn;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RecyclerView recyclerRestaurantServiceFacilities;

  @NonNull
  public final RecyclerView recyclerViewCoupons;

  @NonNull
  public final RecyclerView recyclerViewInstagram;

  @NonNull
  public final TextView restaurantAddress;

  @NonNull
  public final TextView restaurantDistance;

  @NonNull
  public final FloatingActionButton restaurantFabIcon;

  @NonNull
  public final ImageView restaurantGo;

  @NonNull
  public final ConstraintLayout restaurantLayout;

  @NonNull
  public final TextView restaurantName;

  @NonNull
  public final TextView restaurantSchedule;

  @NonNull
  public final ImageView restaurantScheduleMore;

  @NonNull
  public final Space spaceStartOrder;

  @NonNull
  public final TextView textViewCoupons;

  @NonNull
  public final TextView textViewCouponsViewAll;

  @NonNull
  public final TextView textViewInstagram;

  @NonNull
  public final TextView textViewInstagramProfile;

  @NonNull
  public final TextView textViewRestaurants;

  @NonNull
  public final TextView textViewRestaurantsViewAll;

  @NonNull
  public final TextView tvRegisterTitle;

  @NonNull
  public final ImageView viewFooter;

  @NonNull
  public final ImageView viewMap;

  @NonNull
  public final ImageView viewMapOn;

  @NonNull
  public final CustomViewPager viewPagerNews;

  @NonNull
  public final WidgetOfferWarning widgetOfferWarning;

  /**
   * Private so that only bind creates instances, which means every argument was found before any
   * field is set; it performs plain assignments and no checks of its own.
   */
  private FragmentHomeBinding(@NonNull MotionLayout rootView, @NonNull AutoFitTextView btStartGroupOrder,
      @NonNull Button btnRegister, @NonNull AutoFitTextView buttonOrderNow,
      @NonNull Button buttonViewRestaurants, @NonNull CardView cardViewRestaurants,
      @NonNull NestedScrollView content, @NonNull FrameLayout frameNews,
      @NonNull Group groupInstagram, @NonNull ImageView imageViewBanner,
      @NonNull AppCompatImageView imageViewHeaderCorners, @NonNull ImageView imageViewOfferRegister,
      @NonNull TabLayout indicatorNews, @NonNull ImageView ivCrown,
      @NonNull RelativeLayout layoutCoupons, @NonNull ConstraintLayout layoutRegister,
      @NonNull LinearLayout layoutRestaurantsLocationOff,
      @NonNull ConstraintLayout layoutRestaurantsLocationOn, @NonNull MotionLayout motionLayout,
      @NonNull RecyclerView recyclerRestaurantServiceFacilities,
      @NonNull RecyclerView recyclerViewCoupons, @NonNull RecyclerView recyclerViewInstagram,
      @NonNull TextView restaurantAddress, @NonNull TextView restaurantDistance,
      @NonNull FloatingActionButton restaurantFabIcon, @NonNull ImageView restaurantGo,
      @NonNull ConstraintLayout restaurantLayout, @NonNull TextView restaurantName,
      @NonNull TextView restaurantSchedule, @NonNull ImageView restaurantScheduleMore,
      @NonNull Space spaceStartOrder, @NonNull TextView textViewCoupons,
      @NonNull TextView textViewCouponsViewAll, @NonNull TextView textViewInstagram,
      @NonNull TextView textViewInstagramProfile, @NonNull TextView textViewRestaurants,
      @NonNull TextView textViewRestaurantsViewAll, @NonNull TextView tvRegisterTitle,
      @NonNull ImageView viewFooter, @NonNull ImageView viewMap, @NonNull ImageView viewMapOn,
      @NonNull CustomViewPager viewPagerNews, @NonNull WidgetOfferWarning widgetOfferWarning) {
    // Straight assignments in parameter order; swapping two arguments of the same type, such as
    // the many TextView parameters, would compile and silently bind the wrong views.
    this.rootView = rootView;
    this.btStartGroupOrder = btStartGroupOrder;
    this.btnRegister = btnRegister;
    this.buttonOrderNow = buttonOrderNow;
    this.buttonViewRestaurants = buttonViewRestaurants;
    this.cardViewRestaurants = cardViewRestaurants;
    this.content = content;
    this.frameNews = frameNews;
    this.groupInstagram = groupInstagram;
    this.imageViewBanner = imageViewBanner;
    this.imageViewHeaderCorners = imageViewHeaderCorners;
    this.imageViewOfferRegister = imageViewOfferRegister;
    this.indicatorNews = indicatorNews;
    this.ivCrown = ivCrown;
    this.layoutCoupons = layoutCoupons;
    this.layoutRegister = layoutRegister;
    this.layoutRestaurantsLocationOff = layoutRestaurantsLocationOff;
    this.layoutRestaurantsLocationOn = layoutRestaurantsLocationOn;
    this.motionLayout = motionLayout;
    this.recyclerRestaurantServiceFacilities = recyclerRestaurantServiceFacilities;
    this.recyclerViewCoupons = recyclerViewCoupons;
    this.recyclerViewInstagram = recyclerViewInstagram;
    this.restaurantAddress = restaurantAddress;
    this.restaurantDistance = restaurantDistance;
    this.restaurantFabIcon = restaurantFabIcon;
    this.restaurantGo = restaurantGo;
    this.restaurantLayout = restaurantLayout;
    this.restaurantName = restaurantName;
    this.restaurantSchedule = restaurantSchedule;
    this.restaurantScheduleMore = restaurantScheduleMore;
    this.spaceStartOrder = spaceStartOrder;
    this.textViewCoupons = textViewCoupons;
    this.textViewCouponsViewAll = textViewCouponsViewAll;
    this.textViewInstagram = textViewInstagram;
    this.textViewInstagramProfile = textViewInstagramProfile;
    this.textViewRestaurants = textViewRestaurants;
    this.textViewRestaurantsViewAll = textViewRestaurantsViewAll;
    this.tvRegisterTitle = tvRegisterTitle;
    this.viewFooter = viewFooter;
    this.viewMap = viewMap;
    this.viewMapOn = viewMapOn;
    this.viewPagerNews = viewPagerNews;
    this.widgetOfferWarning = widgetOfferWarning;
  }

  /**
   * Returns the root stored at construction, the view to attach or return as the screen content;
   * it is the same instance as motionLayout.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; without a parent the inflater generates no
   * LayoutParams for the root from its XML layout attributes.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch in the other
    // overload is never taken.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_home against an optional parent and binds it; attachToParent chooses whether
   * the new root is also added to that parent.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams matching it, while
    // attachToRoot stays false so the returned view is the layout root itself rather than the
    // parent; attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Requires a non-null parent whenever attachToParent is true; with a null parent this call
    // throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view still throws even though the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Resolves every required child of an already-inflated root, casting each to the type its field
   * declares; it returns a complete binding or throws, never a partial one. rootView must be a
   * MotionLayout, or the root casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labelled block: a break jumps past the return to the code after the block, where id still
    // holds the value assigned just before the failing lookup.
    missingId: {
      // Lookups run in field order and stop at the first null, so if both btnRegister and viewMap
      // are absent, only btnRegister is reported and later ids are never checked.
      id = R.id.btStartGroupOrder;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view carries the id; its result is cast to the declared type on assignment, so a
      // view of another class under this id throws ClassCastException instead of reaching the
      // missing-id path.
      AutoFitTextView btStartGroupOrder = ViewBindings.findChildViewById(rootView, id);
      if (btStartGroupOrder == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.buttonOrderNow;
      AutoFitTextView buttonOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrderNow == null) {
        break missingId;
      }

      id = R.id.buttonViewRestaurants;
      Button buttonViewRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewRestaurants == null) {
        break missingId;
      }

      id = R.id.cardViewRestaurants;
      CardView cardViewRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRestaurants == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.frameNews;
      FrameLayout frameNews = ViewBindings.findChildViewById(rootView, id);
      if (frameNews == null) {
        break missingId;
      }

      id = R.id.groupInstagram;
      Group groupInstagram = ViewBindings.findChildViewById(rootView, id);
      if (groupInstagram == null) {
        break missingId;
      }

      id = R.id.imageViewBanner;
      ImageView imageViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBanner == null) {
        break missingId;
      }

      id = R.id.imageViewHeaderCorners;
      AppCompatImageView imageViewHeaderCorners = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeaderCorners == null) {
        break missingId;
      }

      id = R.id.imageViewOfferRegister;
      ImageView imageViewOfferRegister = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOfferRegister == null) {
        break missingId;
      }

      id = R.id.indicatorNews;
      TabLayout indicatorNews = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNews == null) {
        break missingId;
      }

      id = R.id.ivCrown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.layoutCoupons;
      RelativeLayout layoutCoupons = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupons == null) {
        break missingId;
      }

      id = R.id.layoutRegister;
      ConstraintLayout layoutRegister = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegister == null) {
        break missingId;
      }

      id = R.id.layoutRestaurantsLocationOff;
      LinearLayout layoutRestaurantsLocationOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestaurantsLocationOff == null) {
        break missingId;
      }

      id = R.id.layoutRestaurantsLocationOn;
      ConstraintLayout layoutRestaurantsLocationOn = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestaurantsLocationOn == null) {
        break missingId;
      }

      // The root itself fills this field with no lookup or null check, because the child search
      // never inspects the root; its id is therefore not among those that can be reported missing.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.recyclerRestaurantServiceFacilities;
      RecyclerView recyclerRestaurantServiceFacilities = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRestaurantServiceFacilities == null) {
        break missingId;
      }

      id = R.id.recyclerViewCoupons;
      RecyclerView recyclerViewCoupons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCoupons == null) {
        break missingId;
      }

      id = R.id.recyclerViewInstagram;
      RecyclerView recyclerViewInstagram = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInstagram == null) {
        break missingId;
      }

      id = R.id.restaurantAddress;
      TextView restaurantAddress = ViewBindings.findChildViewById(rootView, id);
      if (restaurantAddress == null) {
        break missingId;
      }

      id = R.id.restaurantDistance;
      TextView restaurantDistance = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDistance == null) {
        break missingId;
      }

      id = R.id.restaurantFabIcon;
      FloatingActionButton restaurantFabIcon = ViewBindings.findChildViewById(rootView, id);
      if (restaurantFabIcon == null) {
        break missingId;
      }

      id = R.id.restaurantGo;
      ImageView restaurantGo = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGo == null) {
        break missingId;
      }

      id = R.id.restaurantLayout;
      ConstraintLayout restaurantLayout = ViewBindings.findChildViewById(rootView, id);
      if (restaurantLayout == null) {
        break missingId;
      }

      id = R.id.restaurantName;
      TextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      id = R.id.restaurantSchedule;
      TextView restaurantSchedule = ViewBindings.findChildViewById(rootView, id);
      if (restaurantSchedule == null) {
        break missingId;
      }

      id = R.id.restaurantScheduleMore;
      ImageView restaurantScheduleMore = ViewBindings.findChildViewById(rootView, id);
      if (restaurantScheduleMore == null) {
        break missingId;
      }

      id = R.id.spaceStartOrder;
      Space spaceStartOrder = ViewBindings.findChildViewById(rootView, id);
      if (spaceStartOrder == null) {
        break missingId;
      }

      id = R.id.textViewCoupons;
      TextView textViewCoupons = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoupons == null) {
        break missingId;
      }

      id = R.id.textViewCouponsViewAll;
      TextView textViewCouponsViewAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponsViewAll == null) {
        break missingId;
      }

      id = R.id.textViewInstagram;
      TextView textViewInstagram = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstagram == null) {
        break missingId;
      }

      id = R.id.textViewInstagramProfile;
      TextView textViewInstagramProfile = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstagramProfile == null) {
        break missingId;
      }

      id = R.id.textViewRestaurants;
      TextView textViewRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (textViewRestaurants == null) {
        break missingId;
      }

      id = R.id.textViewRestaurantsViewAll;
      TextView textViewRestaurantsViewAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewRestaurantsViewAll == null) {
        break missingId;
      }

      id = R.id.tvRegisterTitle;
      TextView tvRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTitle == null) {
        break missingId;
      }

      id = R.id.viewFooter;
      ImageView viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }

      id = R.id.viewMap;
      ImageView viewMap = ViewBindings.findChildViewById(rootView, id);
      if (viewMap == null) {
        break missingId;
      }

      id = R.id.viewMapOn;
      ImageView viewMapOn = ViewBindings.findChildViewById(rootView, id);
      if (viewMapOn == null) {
        break missingId;
      }

      id = R.id.viewPagerNews;
      CustomViewPager viewPagerNews = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerNews == null) {
        break missingId;
      }

      id = R.id.widgetOfferWarning;
      WidgetOfferWarning widgetOfferWarning = ViewBindings.findChildViewById(rootView, id);
      if (widgetOfferWarning == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root is cast again here and passed both as
      // the root and, through motionLayout, as a field, so getRoot() and motionLayout return the
      // same view.
      return new FragmentHomeBinding((MotionLayout) rootView, btStartGroupOrder, btnRegister,
          buttonOrderNow, buttonViewRestaurants, cardViewRestaurants, content, frameNews,
          groupInstagram, imageViewBanner, imageViewHeaderCorners, imageViewOfferRegister,
          indicatorNews, ivCrown, layoutCoupons, layoutRegister, layoutRestaurantsLocationOff,
          layoutRestaurantsLocationOn, motionLayout, recyclerRestaurantServiceFacilities,
          recyclerViewCoupons, recyclerViewInstagram, restaurantAddress, restaurantDistance,
          restaurantFabIcon, restaurantGo, restaurantLayout, restaurantName, restaurantSchedule,
          restaurantScheduleMore, spaceStartOrder, textViewCoupons, textViewCouponsViewAll,
          textViewInstagram, textViewInstagramProfile, textViewRestaurants,
          textViewRestaurantsViewAll, tvRegisterTitle, viewFooter, viewMap, viewMapOn,
          viewPagerNews, widgetOfferWarning);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so a missing
    // btnRegister yields a message ending in id/btnRegister rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers never receive a binding whose
    // non-null fields are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
