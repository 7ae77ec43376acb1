/*
 * Holds typed references to the profile crowns layout, whose root is a MotionLayout. The bound
 * children include a scroll container, a list, three linear layouts, a pager with a tab indicator,
 * and a custom warning widget. inflate creates the tree and passes it to bind. bind finds eleven
 * children by id, takes the motionLayout field from the root itself, and calls the private
 * constructor only when every lookup succeeds. The first missing child raises a
 * NullPointerException naming its resource.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import es.welnonix.android.presentation.migrateoffers.WidgetOfferWarning;

public final class FragmentProfileCrownsBinding implements ViewBinding {
  /**
   * The same object as motionLayout; getRoot returns it typed as MotionLayout, so callers reach
   * MotionLayout methods without a cast.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Button btnStartOrder;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final AppCompatImageView imageViewHeaderCorners;

  @NonNull
  public final TabLayout indicatorOffers;

  @NonNull
  public final LinearLayout llCrownsHistory;

  @NonNull
  public final LinearLayout llNoCrownsHistory;

  @NonNull
  public final LinearLayout llOffers;

  /**
   * Not a looked-up child: bind assigns the root to it, so this field and rootView hold one
   * object.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RecyclerView recyclerViewCrowns;

  @NonNull
  public final TextView tvMyCrownsPoints;

  @NonNull
  public final ViewPager2 viewPagerOffers;

  /**
   * A project widget class, so the view under R.id.widgetOfferWarning must be this exact type or
   * the typed assignment in bind fails.
   */
  @NonNull
  public final WidgetOfferWarning widgetOfferWarning;

  /**
   * Private; only bind constructs this, after every lookup has succeeded.
   */
  private FragmentProfileCrownsBinding(@NonNull MotionLayout rootView,
      @NonNull Button btnStartOrder, @NonNull NestedScrollView content,
      @NonNull AppCompatImageView imageViewHeaderCorners, @NonNull TabLayout indicatorOffers,
      @NonNull LinearLayout llCrownsHistory, @NonNull LinearLayout llNoCrownsHistory,
      @NonNull LinearLayout llOffers, @NonNull MotionLayout motionLayout,
      @NonNull RecyclerView recyclerViewCrowns, @NonNull TextView tvMyCrownsPoints,
      @NonNull ViewPager2 viewPagerOffers, @NonNull WidgetOfferWarning widgetOfferWarning) {
    this.rootView = rootView;
    this.btnStartOrder = btnStartOrder;
    this.content = content;
    this.imageViewHeaderCorners = imageViewHeaderCorners;
    this.indicatorOffers = indicatorOffers;
    this.llCrownsHistory = llCrownsHistory;
    this.llNoCrownsHistory = llNoCrownsHistory;
    this.llOffers = llOffers;
    this.motionLayout = motionLayout;
    this.recyclerViewCrowns = recyclerViewCrowns;
    this.tvMyCrownsPoints = tvMyCrownsPoints;
    this.viewPagerOffers = viewPagerOffers;
    this.widgetOfferWarning = widgetOfferWarning;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileCrownsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileCrownsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to addView so the returned
    // root is the MotionLayout itself.
    View root = inflater.inflate(R.layout.fragment_profile_crowns, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileCrownsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // Lookups follow this fixed order, so with several views missing only the first reached is
      // reported.
      id = R.id.btnStartOrder;
      Button btnStartOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnStartOrder == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageViewHeaderCorners;
      AppCompatImageView imageViewHeaderCorners = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeaderCorners == null) {
        break missingId;
      }

      id = R.id.indicatorOffers;
      // Typed as the Material TabLayout, so a view of another class under this id fails the cast
      // on assignment.
      TabLayout indicatorOffers = ViewBindings.findChildViewById(rootView, id);
      if (indicatorOffers == null) {
        break missingId;
      }

      id = R.id.llCrownsHistory;
      LinearLayout llCrownsHistory = ViewBindings.findChildViewById(rootView, id);
      if (llCrownsHistory == null) {
        break missingId;
      }

      id = R.id.llNoCrownsHistory;
      LinearLayout llNoCrownsHistory = ViewBindings.findChildViewById(rootView, id);
      if (llNoCrownsHistory == null) {
        break missingId;
      }

      id = R.id.llOffers;
      LinearLayout llOffers = ViewBindings.findChildViewById(rootView, id);
      if (llOffers == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root cannot be found by id
      // and is cast directly instead. It never leaves the block, but if the root is not a
      // MotionLayout this cast throws ClassCastException before the remaining lookups run.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.recyclerViewCrowns;
      RecyclerView recyclerViewCrowns = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCrowns == null) {
        break missingId;
      }

      id = R.id.tvMyCrownsPoints;
      TextView tvMyCrownsPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCrownsPoints == null) {
        break missingId;
      }

      id = R.id.viewPagerOffers;
      // Typed as ViewPager2 from AndroidX, so the original ViewPager class under this id would
      // fail the cast.
      ViewPager2 viewPagerOffers = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOffers == null) {
        break missingId;
      }

      id = R.id.widgetOfferWarning;
      WidgetOfferWarning widgetOfferWarning = ViewBindings.findChildViewById(rootView, id);
      if (widgetOfferWarning == null) {
        break missingId;
      }

      // rootView and motionLayout go in as the same object, so both fields refer to one view.
      return new FragmentProfileCrownsBinding((MotionLayout) rootView, btnStartOrder, content,
          imageViewHeaderCorners, indicatorOffers, llCrownsHistory, llNoCrownsHistory, llOffers,
          motionLayout, recyclerViewCrowns, tvMyCrownsPoints, viewPagerOffers, widgetOfferWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If viewPagerOffers is absent, id is R.id.viewPagerOffers when the block is left, so that
    // name is reported and widgetOfferWarning is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
