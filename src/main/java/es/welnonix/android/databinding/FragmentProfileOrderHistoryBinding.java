/*
 * Binds the order-history layout, whose root is a FrameLayout, to six typed views: a Lottie
 * loading animation, a start button, an empty-state image with two texts, and a RecyclerView for
 * the list. inflate builds the view tree from R.layout.fragment_profile_order_history and passes
 * its root to bind, which finds each view by id in a fixed order. Only bind calls the private
 * constructor, and only after every lookup has succeeded. A missing view ends in a
 * NullPointerException that names the resource id.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import es.welnonix.android.R;

public final class FragmentProfileOrderHistoryBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast in bind; getRoot returns this view for the caller to
   * display.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final Button buttonStartOnboarding;

  @NonNull
  public final ImageView imageNoOrders;

  @NonNull
  public final RecyclerView recyclerOrderHistory;

  @NonNull
  public final TextView textNoOrders;

  @NonNull
  public final TextView textNoOrdersSubtitle;

  private FragmentProfileOrderHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationLoading, @NonNull Button buttonStartOnboarding,
      @NonNull ImageView imageNoOrders, @NonNull RecyclerView recyclerOrderHistory,
      @NonNull TextView textNoOrders, @NonNull TextView textNoOrdersSubtitle) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.buttonStartOnboarding = buttonStartOnboarding;
    this.imageNoOrders = imageNoOrders;
    this.recyclerOrderHistory = recyclerOrderHistory;
    this.textNoOrders = textNoOrders;
    this.textNoOrdersSubtitle = textNoOrdersSubtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching, if requested, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileOrderHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in order; the first null breaks out with id still holding the failed id.
    missingId: {
      // The resource is named animation_loading while the field is animationLoading, so if this
      // view is absent the error reads "Missing required view with ID:
      // es.welnonix.android:id/animation_loading".
      id = R.id.animation_loading;
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.buttonStartOnboarding;
      Button buttonStartOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartOnboarding == null) {
        break missingId;
      }

      id = R.id.imageNoOrders;
      ImageView imageNoOrders = ViewBindings.findChildViewById(rootView, id);
      if (imageNoOrders == null) {
        break missingId;
      }

      id = R.id.recyclerOrderHistory;
      RecyclerView recyclerOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrderHistory == null) {
        break missingId;
      }

      id = R.id.textNoOrders;
      TextView textNoOrders = ViewBindings.findChildViewById(rootView, id);
      if (textNoOrders == null) {
        break missingId;
      }

      id = R.id.textNoOrdersSubtitle;
      TextView textNoOrdersSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textNoOrdersSubtitle == null) {
        break missingId;
      }

      // Runs only once all six views are found; casting the root to FrameLayout fails if the
      // layout's root is another class.
      return new FragmentProfileOrderHistoryBinding((FrameLayout) rootView, animationLoading,
          buttonStartOnboarding, imageNoOrders, recyclerOrderHistory, textNoOrders,
          textNoOrdersSubtitle);
    }
    // Example: with the first three views present and recyclerOrderHistory absent, the break
    // leaves id at R.id.recyclerOrderHistory, and this name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
