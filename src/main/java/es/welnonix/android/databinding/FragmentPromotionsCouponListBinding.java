/*
 * Binds the fragment_promotions_coupon_list layout, rooted at a RelativeLayout, to fields for its
 * eight required children, among them a RecyclerView, a NestedScrollView and a
 * WidgetCouponLocationHeader. inflate builds the tree and hands the root to bind. bind checks each
 * id in field order and throws on the first absent one; otherwise it constructs the binding with
 * every field set.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;
import es.welnonix.android.presentation.main.promotions.coupon.WidgetCouponLocationHeader;

public final class FragmentPromotionsCouponListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field keeps the capitalised spelling of its id, and bind looks it up as
   * R.id.TextViewEmptyMessage with the same spelling.
   */
  @NonNull
  public final TextView TextViewEmptyMessage;

  @NonNull
  public final ImageView imageEmptyList;

  @NonNull
  public final LinearLayout layoutEmptyList;

  @NonNull
  public final NestedScrollView layoutPromotions;

  @NonNull
  public final RecyclerView recyclerViewPromotions;

  @NonNull
  public final TextView textViewAdventSubtitle;

  @NonNull
  public final TextView textViewSignIn;

  /**
   * Typed with the project's WidgetCouponLocationHeader, so the view under
   * R.id.widgetLocationHeader must be that class or a subclass; otherwise the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final WidgetCouponLocationHeader widgetLocationHeader;

  /**
   * Called only from bind after every lookup succeeded. The three TextView parameters share a
   * type, so their order must match the call exactly.
   */
  private FragmentPromotionsCouponListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TextViewEmptyMessage, @NonNull ImageView imageEmptyList,
      @NonNull LinearLayout layoutEmptyList, @NonNull NestedScrollView layoutPromotions,
      @NonNull RecyclerView recyclerViewPromotions, @NonNull TextView textViewAdventSubtitle,
      @NonNull TextView textViewSignIn,
      @NonNull WidgetCouponLocationHeader widgetLocationHeader) {
    this.rootView = rootView;
    this.TextViewEmptyMessage = TextViewEmptyMessage;
    this.imageEmptyList = imageEmptyList;
    this.layoutEmptyList = layoutEmptyList;
    this.layoutPromotions = layoutPromotions;
    this.recyclerViewPromotions = recyclerViewPromotions;
    this.textViewAdventSubtitle = textViewAdventSubtitle;
    this.textViewSignIn = textViewSignIn;
    this.widgetLocationHeader = widgetLocationHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionsCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionsCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; addView below attaches, and
    // bind then runs on the attached root.
    View root = inflater.inflate(R.layout.fragment_promotions_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding all eight ids, and its type is checked only at the
   * final cast.
   */
  @NonNull
  public static FragmentPromotionsCouponListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      // TextViewEmptyMessage is checked first, so a layout missing it is reported by that name
      // even if later views are missing too.
      id = R.id.TextViewEmptyMessage;
      TextView TextViewEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (TextViewEmptyMessage == null) {
        break missingId;
      }

      id = R.id.imageEmptyList;
      ImageView imageEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyList == null) {
        break missingId;
      }

      id = R.id.layoutEmptyList;
      LinearLayout layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyList == null) {
        break missingId;
      }

      id = R.id.layoutPromotions;
      NestedScrollView layoutPromotions = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromotions == null) {
        break missingId;
      }

      id = R.id.recyclerViewPromotions;
      RecyclerView recyclerViewPromotions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPromotions == null) {
        break missingId;
      }

      id = R.id.textViewAdventSubtitle;
      TextView textViewAdventSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdventSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewSignIn;
      TextView textViewSignIn = ViewBindings.findChildViewById(rootView, id);
      if (textViewSignIn == null) {
        break missingId;
      }

      id = R.id.widgetLocationHeader;
      WidgetCouponLocationHeader widgetLocationHeader = ViewBindings.findChildViewById(rootView, id);
      if (widgetLocationHeader == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after all eight
      // children were found.
      return new FragmentPromotionsCouponListBinding((RelativeLayout) rootView,
          TextViewEmptyMessage, imageEmptyList, layoutEmptyList, layoutPromotions,
          recyclerViewPromotions, textViewAdventSubtitle, textViewSignIn, widgetLocationHeader);
    }
    // For example, a layout without the location header produces "Missing required view with ID:
    // es.welnonix.android:id/widgetLocationHeader".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate receive this NullPointerException as well, since inflate returns bind's
    // result directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
