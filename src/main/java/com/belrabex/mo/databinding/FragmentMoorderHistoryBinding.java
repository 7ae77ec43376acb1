/*
 * Binds the views of the fragment_moorder_history layout, whose root is a FrameLayout, into typed
 * final fields. These are a Lottie loading animation, a list, and a group of empty-state views
 * with a button. Data flows one way: inflate creates the view tree, bind finds each required child
 * by id and fails on the first absent one, and the private constructor stores the references
 * found.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belrabex.mo.R;

public final class FragmentMoorderHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Comes from the Lottie library; the typed lookup in bind throws ClassCastException if the view
   * under this id is of another class.
   */
  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final Button buttonStartOnboarding;

  /**
   * Looked up by its own id. imageNoOrders and textNoOrders are searched for among all descendants
   * of the root, so bind does not require them to sit inside this container.
   */
  @NonNull
  public final ConstraintLayout clNoOrders;

  @NonNull
  public final ImageView imageNoOrders;

  @NonNull
  public final RecyclerView recyclerOrderHistory;

  @NonNull
  public final TextView textNoOrders;

  @NonNull
  public final TextView textNoOrdersSubtitle;

  /**
   * Two TextView arguments share a type, so swapping textNoOrders and textNoOrdersSubtitle in
   * bind's call would still compile.
   */
  private FragmentMoorderHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationLoading, @NonNull Button buttonStartOnboarding,
      @NonNull ConstraintLayout clNoOrders, @NonNull ImageView imageNoOrders,
      @NonNull RecyclerView recyclerOrderHistory, @NonNull TextView textNoOrders,
      @NonNull TextView textNoOrdersSubtitle) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.buttonStartOnboarding = buttonStartOnboarding;
    this.clNoOrders = clNoOrders;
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
  public static FragmentMoorderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent only to get layout params and is never attached by the
   * inflater. addView attaches it only on request, so parent may be null only when attachToParent
   * is false.
   */
  @NonNull
  public static FragmentMoorderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_moorder_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seven children in field order, and the first absent one sets the reported id. For
   * example, a layout without clNoOrders gives a message ending in id/clNoOrders.
   */
  @NonNull
  public static FragmentMoorderHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing resource.
    int id;
    missingId: {
      id = R.id.animationLoading;
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.buttonStartOnboarding;
      Button buttonStartOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartOnboarding == null) {
        break missingId;
      }

      id = R.id.clNoOrders;
      ConstraintLayout clNoOrders = ViewBindings.findChildViewById(rootView, id);
      if (clNoOrders == null) {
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

      // The root must be a FrameLayout; any other root type throws ClassCastException here, after
      // all lookups have passed.
      return new FragmentMoorderHistoryBinding((FrameLayout) rootView, animationLoading,
          buttonStartOnboarding, clNoOrders, imageNoOrders, recyclerOrderHistory, textNoOrders,
          textNoOrdersSubtitle);
    }
    // getResourceName renders the id as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
