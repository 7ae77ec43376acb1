/*
 * Binds the scrollable app bar layout, whose root is an AppBarLayout, to fourteen required child
 * views. inflate builds the view tree from R.layout.scrollable_appbar_tabs_layout and passes the
 * new root to bind. bind finds each child by id and hands them all to the private constructor.
 * Every public field is final and set once, so an instance holds the views found when bind ran. If
 * any child is absent, bind throws NullPointerException and no binding object exists, so callers
 * get either a complete set of views or none.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import es.welnonix.android.R;
import es.welnonix.android.util.widget.CollapsingHeaderLayout;

/**
 * Instances come only from bind, because the constructor is private and bind is the single place
 * that checks every child for null.
 */
public final class ScrollableAppbarTabsLayoutBinding implements ViewBinding {
  /**
   * The AppBarLayout that was inflated or passed to bind, exposed only through getRoot; bind casts
   * whatever view it receives to this type.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView imageHeaderBackground;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final ImageView imageViewProfilePicture;

  @NonNull
  public final ImageView imageViewWave;

  /**
   * The lookup is generic, so the view found under R.id.layoutCollapsingHeader is cast to the
   * app's CollapsingHeaderLayout when it is assigned. A view of another class under that id fails
   * with ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final CollapsingHeaderLayout layoutCollapsingHeader;

  @NonNull
  public final LinearLayout layoutHeaderTexts;

  @NonNull
  public final CollapsingToolbarLayout layoutHighlightCoupons;

  @NonNull
  public final LinearLayout layoutLoyaltyPoints;

  @NonNull
  public final Button qrButton;

  @NonNull
  public final RecyclerView recyclerViewTopPromotions;

  @NonNull
  public final TabLayout tabLayoutPromotions;

  @NonNull
  public final TextView textViewHeaderPoints;

  @NonNull
  public final TextView textViewHeaderSubtitle;

  @NonNull
  public final TextView textViewHeaderTitle;

  private ScrollableAppbarTabsLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageView imageHeaderBackground, @NonNull LinearLayout imageLayout,
      @NonNull ImageView imageViewProfilePicture, @NonNull ImageView imageViewWave,
      @NonNull CollapsingHeaderLayout layoutCollapsingHeader,
      @NonNull LinearLayout layoutHeaderTexts,
      @NonNull CollapsingToolbarLayout layoutHighlightCoupons,
      @NonNull LinearLayout layoutLoyaltyPoints, @NonNull Button qrButton,
      @NonNull RecyclerView recyclerViewTopPromotions, @NonNull TabLayout tabLayoutPromotions,
      @NonNull TextView textViewHeaderPoints, @NonNull TextView textViewHeaderSubtitle,
      @NonNull TextView textViewHeaderTitle) {
    this.rootView = rootView;
    this.imageHeaderBackground = imageHeaderBackground;
    this.imageLayout = imageLayout;
    this.imageViewProfilePicture = imageViewProfilePicture;
    this.imageViewWave = imageViewWave;
    this.layoutCollapsingHeader = layoutCollapsingHeader;
    this.layoutHeaderTexts = layoutHeaderTexts;
    this.layoutHighlightCoupons = layoutHighlightCoupons;
    this.layoutLoyaltyPoints = layoutLoyaltyPoints;
    this.qrButton = qrButton;
    this.recyclerViewTopPromotions = recyclerViewTopPromotions;
    this.tabLayoutPromotions = tabLayoutPromotions;
    this.textViewHeaderPoints = textViewHeaderPoints;
    this.textViewHeaderSubtitle = textViewHeaderSubtitle;
    this.textViewHeaderTitle = textViewHeaderTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static ScrollableAppbarTabsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calls LayoutInflater with attachToRoot false even when attachToParent is true, so the call
   * returns the new AppBarLayout rather than parent, and bind needs that as its root. parent is
   * still passed so the root's layout params are generated from it. Attaching happens afterwards
   * through addView, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ScrollableAppbarTabsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scrollable_appbar_tabs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the views below rootView and does not match rootView
   * itself. Lookups run in field order. Example: if the first three ids resolve but
   * R.id.imageViewWave does not, id still holds R.id.imageViewWave when the block is left, and the
   * later ten ids are never searched. rootView must be an AppBarLayout for the cast in the
   * constructor call.
   */
  @NonNull
  public static ScrollableAppbarTabsLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report the resource name.
    int id;
    missingId: {
      id = R.id.imageHeaderBackground;
      ImageView imageHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageHeaderBackground == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imageViewProfilePicture;
      ImageView imageViewProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfilePicture == null) {
        break missingId;
      }

      id = R.id.imageViewWave;
      ImageView imageViewWave = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWave == null) {
        break missingId;
      }

      id = R.id.layoutCollapsingHeader;
      CollapsingHeaderLayout layoutCollapsingHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollapsingHeader == null) {
        break missingId;
      }

      id = R.id.layoutHeaderTexts;
      LinearLayout layoutHeaderTexts = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderTexts == null) {
        break missingId;
      }

      id = R.id.layoutHighlightCoupons;
      CollapsingToolbarLayout layoutHighlightCoupons = ViewBindings.findChildViewById(rootView, id);
      if (layoutHighlightCoupons == null) {
        break missingId;
      }

      id = R.id.layoutLoyaltyPoints;
      LinearLayout layoutLoyaltyPoints = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoyaltyPoints == null) {
        break missingId;
      }

      id = R.id.qrButton;
      Button qrButton = ViewBindings.findChildViewById(rootView, id);
      if (qrButton == null) {
        break missingId;
      }

      id = R.id.recyclerViewTopPromotions;
      RecyclerView recyclerViewTopPromotions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTopPromotions == null) {
        break missingId;
      }

      id = R.id.tabLayoutPromotions;
      TabLayout tabLayoutPromotions = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPromotions == null) {
        break missingId;
      }

      id = R.id.textViewHeaderPoints;
      TextView textViewHeaderPoints = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeaderPoints == null) {
        break missingId;
      }

      id = R.id.textViewHeaderSubtitle;
      TextView textViewHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewHeaderTitle;
      TextView textViewHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeaderTitle == null) {
        break missingId;
      }

      return new ScrollableAppbarTabsLayoutBinding((AppBarLayout) rootView, imageHeaderBackground,
          imageLayout, imageViewProfilePicture, imageViewWave, layoutCollapsingHeader,
          layoutHeaderTexts, layoutHighlightCoupons, layoutLoyaltyPoints, qrButton,
          recyclerViewTopPromotions, tabLayoutPromotions, textViewHeaderPoints,
          textViewHeaderSubtitle, textViewHeaderTitle);
    }
    // getResourceName expands the int id to its full package:type/entry name. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
