/*
 * Wraps the fragment_order_reason_home_delivery layout in an object whose public fields point at
 * its ten required child views, alongside the root ConstraintLayout. Both inflate overloads build
 * the view tree and pass it to bind, which looks up each child by id in a fixed order. It
 * constructs the object only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first id it could not find. Callers then read the fields
 * directly and give getRoot() to whatever hosts the layout.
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

import es.welnonix.android.R;

public final class FragmentOrderReasonHomeDeliveryBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that class; getRoot
   * returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ImageView imageBackForm;

  @NonNull
  public final ImageView imageNoOrders;

  @NonNull
  public final ConstraintLayout layoutBKTerms;

  @NonNull
  public final RecyclerView rvContactFormOrder;

  @NonNull
  public final TextView textBKTerms;

  @NonNull
  public final TextView textContactSubtitle;

  @NonNull
  public final TextView textContactTitle;

  @NonNull
  public final TextView textNoOrdersSubtitle;

  @NonNull
  public final TextView textNoOrdersTitle;

  /**
   * Private, so an instance can only come out of bind after every lookup has succeeded, which is
   * what lets each field be marked non-null.
   */
  private FragmentOrderReasonHomeDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNext, @NonNull ImageView imageBackForm,
      @NonNull ImageView imageNoOrders, @NonNull ConstraintLayout layoutBKTerms,
      @NonNull RecyclerView rvContactFormOrder, @NonNull TextView textBKTerms,
      @NonNull TextView textContactSubtitle, @NonNull TextView textContactTitle,
      @NonNull TextView textNoOrdersSubtitle, @NonNull TextView textNoOrdersTitle) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.imageBackForm = imageBackForm;
    this.imageNoOrders = imageNoOrders;
    this.layoutBKTerms = layoutBKTerms;
    this.rvContactFormOrder = rvContactFormOrder;
    this.textBKTerms = textBKTerms;
    this.textContactSubtitle = textContactSubtitle;
    this.textContactTitle = textContactTitle;
    this.textNoOrdersSubtitle = textNoOrdersSubtitle;
    this.textNoOrdersTitle = textNoOrdersTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderReasonHomeDeliveryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderReasonHomeDeliveryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its
    // layout_ attributes. Attaching is always false here so that the step below controls it.
    View root = inflater.inflate(R.layout.fragment_order_reason_home_delivery, parent, false);
    if (attachToParent) {
      // The root becomes the last child of parent. If attachToParent is true while parent is null,
      // this call fails, so a parent is required whenever attaching is asked for.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderReasonHomeDeliveryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup, so after a break it still holds the id that failed.
      // With both buttonNext and textNoOrdersTitle absent, the message names buttonNext, because
      // it is checked first.
      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.imageBackForm;
      ImageView imageBackForm = ViewBindings.findChildViewById(rootView, id);
      if (imageBackForm == null) {
        break missingId;
      }

      id = R.id.imageNoOrders;
      ImageView imageNoOrders = ViewBindings.findChildViewById(rootView, id);
      if (imageNoOrders == null) {
        break missingId;
      }

      id = R.id.layoutBKTerms;
      ConstraintLayout layoutBKTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutBKTerms == null) {
        break missingId;
      }

      id = R.id.rvContactFormOrder;
      RecyclerView rvContactFormOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvContactFormOrder == null) {
        break missingId;
      }

      id = R.id.textBKTerms;
      TextView textBKTerms = ViewBindings.findChildViewById(rootView, id);
      if (textBKTerms == null) {
        break missingId;
      }

      id = R.id.textContactSubtitle;
      TextView textContactSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textContactSubtitle == null) {
        break missingId;
      }

      id = R.id.textContactTitle;
      TextView textContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (textContactTitle == null) {
        break missingId;
      }

      id = R.id.textNoOrdersSubtitle;
      TextView textNoOrdersSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textNoOrdersSubtitle == null) {
        break missingId;
      }

      id = R.id.textNoOrdersTitle;
      TextView textNoOrdersTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNoOrdersTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new FragmentOrderReasonHomeDeliveryBinding((ConstraintLayout) rootView, buttonNext,
          imageBackForm, imageNoOrders, layoutBKTerms, rvContactFormOrder, textBKTerms,
          textContactSubtitle, textContactTitle, textNoOrdersSubtitle, textNoOrdersTitle);
    }
    // getResourceName gives the full name, e.g. "es.welnonix.android:id/buttonNext", so the
    // message shows package and type as well as the entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
