/*
 * Binds the fragment_order_status layout, whose root is a CoordinatorLayout, to eighteen required
 * child views. These include a Lottie animation, an AppBarLayout with an appcompat Toolbar, a
 * custom WidgetOrderStatus and several layouts and TextViews. inflate builds the tree from the
 * layout resource and hands it to bind. bind resolves the children one by one in a fixed order and
 * builds the binding only when all are present. Otherwise it throws a NullPointerException
 * carrying the resource name of the first one missing. Callers work through the public final
 * fields and getRoot().
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import es.welnonix.android.R;
import es.welnonix.android.presentation.orders.status.WidgetOrderStatus;

public final class FragmentOrderStatusBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, not ConstraintLayout like most of the other bindings, because bind
   * casts the layout root to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final Button btnDetails;

  @NonNull
  public final FrameLayout containerStatusStep;

  @NonNull
  public final ImageButton imageButtonDown;

  @NonNull
  public final ImageView imageStatusIcon;

  @NonNull
  public final ConstraintLayout layoutBody;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayoutCompat layoutContactless;

  @NonNull
  public final AppBarLayout layoutHeader;

  @NonNull
  public final LinearLayoutCompat layoutScheduledOrder;

  /**
   * A custom view from the presentation package. The layout must declare this class, or a
   * subclass, under statusProgress for bind to succeed.
   */
  @NonNull
  public final WidgetOrderStatus statusProgress;

  @NonNull
  public final TextView textViewContactlessPaymentInfo;

  @NonNull
  public final TextView textViewOrderSchedule;

  @NonNull
  public final TextView textViewStatusBody;

  @NonNull
  public final TextView textViewStatusTitle;

  /**
   * This is the appcompat Toolbar, not android.widget.Toolbar. A framework Toolbar under this id
   * would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarAddress;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Reachable only from bind, after every one of the eighteen lookups has produced a non-null
   * view.
   */
  private FragmentOrderStatusBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LottieAnimationView animationLoading, @NonNull Button btnDetails,
      @NonNull FrameLayout containerStatusStep, @NonNull ImageButton imageButtonDown,
      @NonNull ImageView imageStatusIcon, @NonNull ConstraintLayout layoutBody,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayoutCompat layoutContactless,
      @NonNull AppBarLayout layoutHeader, @NonNull LinearLayoutCompat layoutScheduledOrder,
      @NonNull WidgetOrderStatus statusProgress, @NonNull TextView textViewContactlessPaymentInfo,
      @NonNull TextView textViewOrderSchedule, @NonNull TextView textViewStatusBody,
      @NonNull TextView textViewStatusTitle, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarAddress, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.btnDetails = btnDetails;
    this.containerStatusStep = containerStatusStep;
    this.imageButtonDown = imageButtonDown;
    this.imageStatusIcon = imageStatusIcon;
    this.layoutBody = layoutBody;
    this.layoutBottom = layoutBottom;
    this.layoutContactless = layoutContactless;
    this.layoutHeader = layoutHeader;
    this.layoutScheduledOrder = layoutScheduledOrder;
    this.statusProgress = statusProgress;
    this.textViewContactlessPaymentInfo = textViewContactlessPaymentInfo;
    this.textViewOrderSchedule = textViewOrderSchedule;
    this.textViewStatusBody = textViewStatusBody;
    this.textViewStatusTitle = textViewStatusTitle;
    this.toolbar = toolbar;
    this.toolbarAddress = toolbarAddress;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attaching is used here, so the root's layout_ attributes are not
    // resolved against any container until a caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. Passing parent lets the inflater create layout params for
    // the CoordinatorLayout root without adding it to anything yet.
    View root = inflater.inflate(R.layout.fragment_order_status, parent, false);
    if (attachToParent) {
      // Attaching happens here, appending the root as parent's last child. Asking to attach with a
      // null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step writes id before it searches, so when the block is left early, id names the view
      // that was not found. If animationLoading and toolbar are both absent, the message names
      // animationLoading, since it comes first.
      id = R.id.animationLoading;
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.btnDetails;
      Button btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      // The resource id is container_status_step while the field is containerStatusStep. Renaming
      // either side means updating this lookup too.
      id = R.id.container_status_step;
      FrameLayout containerStatusStep = ViewBindings.findChildViewById(rootView, id);
      if (containerStatusStep == null) {
        break missingId;
      }

      id = R.id.imageButtonDown;
      ImageButton imageButtonDown = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDown == null) {
        break missingId;
      }

      id = R.id.imageStatusIcon;
      ImageView imageStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageStatusIcon == null) {
        break missingId;
      }

      id = R.id.layoutBody;
      ConstraintLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutContactless;
      LinearLayoutCompat layoutContactless = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactless == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      AppBarLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutScheduledOrder;
      LinearLayoutCompat layoutScheduledOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutScheduledOrder == null) {
        break missingId;
      }

      id = R.id.statusProgress;
      // The lookup returns whatever view carries this id, typed to the variable. A view of another
      // class here throws ClassCastException, not the missing-view exception below.
      WidgetOrderStatus statusProgress = ViewBindings.findChildViewById(rootView, id);
      if (statusProgress == null) {
        break missingId;
      }

      id = R.id.textViewContactlessPaymentInfo;
      TextView textViewContactlessPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactlessPaymentInfo == null) {
        break missingId;
      }

      id = R.id.textViewOrderSchedule;
      TextView textViewOrderSchedule = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderSchedule == null) {
        break missingId;
      }

      id = R.id.textViewStatusBody;
      TextView textViewStatusBody = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatusBody == null) {
        break missingId;
      }

      id = R.id.textViewStatusTitle;
      TextView textViewStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatusTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarAddress;
      TextView toolbarAddress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAddress == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout. Otherwise a
      // ClassCastException is thrown here, after all eighteen lookups have already passed.
      return new FragmentOrderStatusBinding((CoordinatorLayout) rootView, animationLoading,
          btnDetails, containerStatusStep, imageButtonDown, imageStatusIcon, layoutBody,
          layoutBottom, layoutContactless, layoutHeader, layoutScheduledOrder, statusProgress,
          textViewContactlessPaymentInfo, textViewOrderSchedule, textViewStatusBody,
          textViewStatusTitle, toolbar, toolbarAddress, toolbarTitle);
    }
    // getResourceName gives the full name, e.g. "es.welnonix.android:id/toolbar", so the message
    // shows package and type.
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown only after the break, so every path either returns a complete binding or ends
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
