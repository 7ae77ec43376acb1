/*
 * Binds the fragment_select_card_bottom_mo layout: a ConstraintLayout root holding an included
 * add-new-card row, a RecyclerView, a title and a separator. Inflate passes the inflated root to
 * bind, which looks each view up by id in order. Bind wraps the included row in
 * ItemOrderHomeDeliveryAddnewViewBinding and hands every reference to the private constructor, or
 * throws naming the first missing id.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class FragmentSelectCardBottomMoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding object of the included row, not the row view itself; the row's root and children are
   * reached through this object.
   */
  @NonNull
  public final ItemOrderHomeDeliveryAddnewViewBinding buttonAddNewCard;

  @NonNull
  public final RecyclerView recyclerCreditCards;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewSeparator;

  /**
   * Called only from bind, after all four references have been checked for null.
   */
  private FragmentSelectCardBottomMoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemOrderHomeDeliveryAddnewViewBinding buttonAddNewCard,
      @NonNull RecyclerView recyclerCreditCards, @NonNull TextView textTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonAddNewCard = buttonAddNewCard;
    this.recyclerCreditCards = recyclerCreditCards;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCardBottomMoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCardBottomMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_card_bottom_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCardBottomMoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonAddNewCard;
      View buttonAddNewCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNewCard == null) {
        break missingId;
      }
      // The included layout's own bind validates its children and may throw before the remaining
      // lookups here run.
      ItemOrderHomeDeliveryAddnewViewBinding binding_buttonAddNewCard = ItemOrderHomeDeliveryAddnewViewBinding.bind(buttonAddNewCard);

      id = R.id.recyclerCreditCards;
      RecyclerView recyclerCreditCards = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCreditCards == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentSelectCardBottomMoBinding((ConstraintLayout) rootView,
          binding_buttonAddNewCard, recyclerCreditCards, textTitle, viewSeparator);
    }
    // id holds the first id whose lookup returned null; it is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
