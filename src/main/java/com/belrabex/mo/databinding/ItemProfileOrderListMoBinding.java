/*
 * Binds one order-list row with a ConstraintLayout root, exposing two card views, two images, four
 * text views and a plain separator View. inflate builds the view tree and hands it to bind, which
 * looks up all nine children in field order and builds the binding only if each one is found.
 * Every field here except rootView comes from a child lookup by id.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class ItemProfileOrderListMoBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot(); the other fields are all children found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardOrder;

  @NonNull
  public final CardView dateCardview;

  @NonNull
  public final ImageView imagePedido;

  @NonNull
  public final ImageView ivOrderDisclosureIcon;

  @NonNull
  public final TextView textHour;

  @NonNull
  public final TextView textOrderDay;

  @NonNull
  public final TextView textOrderTitle;

  @NonNull
  public final TextView textOrderType;

  /**
   * Typed only as View, so any view class under that id satisfies bind.
   */
  @NonNull
  public final View viewSeparator;

  private ItemProfileOrderListMoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardOrder, @NonNull CardView dateCardview, @NonNull ImageView imagePedido,
      @NonNull ImageView ivOrderDisclosureIcon, @NonNull TextView textHour,
      @NonNull TextView textOrderDay, @NonNull TextView textOrderTitle,
      @NonNull TextView textOrderType, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.cardOrder = cardOrder;
    this.dateCardview = dateCardview;
    this.imagePedido = imagePedido;
    this.ivOrderDisclosureIcon = ivOrderDisclosureIcon;
    this.textHour = textHour;
    this.textOrderDay = textOrderDay;
    this.textOrderTitle = textOrderTitle;
    this.textOrderType = textOrderType;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileOrderListMoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching; layout_ attributes on the root
    // then have no container to give them params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileOrderListMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the manual addView below does the attaching,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_profile_order_list_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileOrderListMoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in the order of the fields; the first that returns null ends the block, and
    // id then holds that lookup's id for the message below.
    missingId: {
      id = R.id.cardOrder;
      CardView cardOrder = ViewBindings.findChildViewById(rootView, id);
      if (cardOrder == null) {
        break missingId;
      }

      id = R.id.dateCardview;
      CardView dateCardview = ViewBindings.findChildViewById(rootView, id);
      if (dateCardview == null) {
        break missingId;
      }

      id = R.id.imagePedido;
      ImageView imagePedido = ViewBindings.findChildViewById(rootView, id);
      if (imagePedido == null) {
        break missingId;
      }

      id = R.id.ivOrderDisclosureIcon;
      ImageView ivOrderDisclosureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDisclosureIcon == null) {
        break missingId;
      }

      id = R.id.textHour;
      TextView textHour = ViewBindings.findChildViewById(rootView, id);
      if (textHour == null) {
        break missingId;
      }

      id = R.id.textOrderDay;
      TextView textOrderDay = ViewBindings.findChildViewById(rootView, id);
      if (textOrderDay == null) {
        break missingId;
      }

      id = R.id.textOrderTitle;
      TextView textOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOrderTitle == null) {
        break missingId;
      }

      id = R.id.textOrderType;
      TextView textOrderType = ViewBindings.findChildViewById(rootView, id);
      if (textOrderType == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      // findChildViewById searches beneath rootView, so the separator must be a descendant of the
      // root, not the root itself.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root is cast only now, after all lookups passed; a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view exception.
      return new ItemProfileOrderListMoBinding((ConstraintLayout) rootView, cardOrder, dateCardview,
          imagePedido, ivOrderDisclosureIcon, textHour, textOrderDay, textOrderTitle, textOrderType,
          viewSeparator);
    }
    // Example: with textHour absent, the break leaves id at R.id.textHour, so the message carries
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
