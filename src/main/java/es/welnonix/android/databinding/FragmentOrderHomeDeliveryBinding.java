/*
 * Binds the home-delivery layout, whose root is a ConstraintLayout, to eight views beneath it.
 * These are a Lottie animation view, a button, a close image, a header container, an address list
 * and three text views. Both inflate overloads inflate R.layout.fragment_order_home_delivery and
 * pass the root to bind. bind looks each view up in field order and either returns a fully
 * populated binding or throws, naming the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import es.welnonix.android.R;

/**
 * Instances come only from bind, through the private constructor, so each public field refers to a
 * view that existed under rootView at bind time.
 */
public final class FragmentOrderHomeDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a LottieAnimationView from the Lottie library. bind only finds it and does not start,
   * stop or load any animation.
   */
  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final Button buttonStartOrder;

  @NonNull
  public final ImageView imageViewCloseX;

  /**
   * Both this header and the root are ConstraintLayout. layoutHeader is a child found by id, not
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * This list is attached without an adapter or layout manager. Until the calling code supplies
   * both, it shows no addresses.
   */
  @NonNull
  public final RecyclerView recyclerViewHomeDeliveryAddresses;

  @NonNull
  public final TextView textViewCTA;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewWhereTo;

  /**
   * The parameter order must match the argument list in bind. The last three parameters are all
   * TextView, so swapping them would compile but would cross-wire the fields.
   */
  private FragmentOrderHomeDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLoading, @NonNull Button buttonStartOrder,
      @NonNull ImageView imageViewCloseX, @NonNull ConstraintLayout layoutHeader,
      @NonNull RecyclerView recyclerViewHomeDeliveryAddresses, @NonNull TextView textViewCTA,
      @NonNull TextView textViewTitle, @NonNull TextView textViewWhereTo) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.buttonStartOrder = buttonStartOrder;
    this.imageViewCloseX = imageViewCloseX;
    this.layoutHeader = layoutHeader;
    this.recyclerViewHomeDeliveryAddresses = recyclerViewHomeDeliveryAddresses;
    this.textViewCTA = textViewCTA;
    this.textViewTitle = textViewTitle;
    this.textViewWhereTo = textViewWhereTo;
  }

  /**
   * Returns the root typed as ConstraintLayout, which is the view a fragment would hand back as
   * its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderHomeDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   * With a parent and false, the parent only supplies layout parameters to the inflated root.
   */
  @NonNull
  public static FragmentOrderHomeDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_home_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The views are checked one after another, and the first null lookup ends the search. For
   * example, if textViewCTA is missing, the views before it have already been found and the ones
   * after it are never looked up. The message then names textViewCTA.
   */
  @NonNull
  public static FragmentOrderHomeDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // Every failing check breaks out of this labelled block. The id variable written just before
    // each lookup is how the code after the block knows which view was missing.
    missingId: {
      id = R.id.animationLoading;
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.buttonStartOrder;
      Button buttonStartOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartOrder == null) {
        break missingId;
      }

      id = R.id.imageViewCloseX;
      ImageView imageViewCloseX = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseX == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.recyclerViewHomeDeliveryAddresses;
      RecyclerView recyclerViewHomeDeliveryAddresses = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHomeDeliveryAddresses == null) {
        break missingId;
      }

      id = R.id.textViewCTA;
      TextView textViewCTA = ViewBindings.findChildViewById(rootView, id);
      if (textViewCTA == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewWhereTo;
      TextView textViewWhereTo = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhereTo == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups returned non-null. The remaining risk is the
      // cast, which fails with a ClassCastException unless rootView is a ConstraintLayout.
      return new FragmentOrderHomeDeliveryBinding((ConstraintLayout) rootView, animationLoading,
          buttonStartOrder, imageViewCloseX, layoutHeader, recyclerViewHomeDeliveryAddresses,
          textViewCTA, textViewTitle, textViewWhereTo);
    }
    // getResourceName converts the saved numeric id into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
