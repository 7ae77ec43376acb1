/*
 * Binds the fragment_select_card_bottom layout: a RecyclerView, a title, a separator and an
 * included layout whose views get their own nested binding. inflate creates the tree and hands its
 * root to bind. bind resolves the children in order and wraps the included view with that layout's
 * binding class. The holder it returns keeps the nested binding, not the raw view, so callers
 * reach the included views through buttonAddNewCard.
 */
package es.welnonix.android.databinding;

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

import es.welnonix.android.R;

public final class FragmentSelectCardBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemOrderHomeDeliveryAddnewViewBinding buttonAddNewCard;

  @NonNull
  public final RecyclerView recyclerCreditCards;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewSeparator;

  private FragmentSelectCardBottomBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSelectCardBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned binding's root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCardBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root, not parent, because attachToRoot is false; attaching happens in
    // the next step when requested, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_select_card_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCardBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every search, so leaving the block early means id identifies the child
    // that was absent.
    missingId: {
      id = R.id.button_add_new_card;
      // The included layout is looked up by the id it has in this layout, and only as a plain
      // View, because it is wrapped in the next step.
      View buttonAddNewCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNewCard == null) {
        break missingId;
      }
      // The found view is passed to ItemOrderHomeDeliveryAddnewViewBinding.bind, and the result is
      // what gets stored in the field.
      ItemOrderHomeDeliveryAddnewViewBinding bindingButtonAddNewCard = ItemOrderHomeDeliveryAddnewViewBinding.bind(buttonAddNewCard);

      id = R.id.recycler_credit_cards;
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

      // Runs only when the include and all three other children were found; the cast requires a
      // ConstraintLayout root.
      return new FragmentSelectCardBottomBinding((ConstraintLayout) rootView,
          bindingButtonAddNewCard, recyclerCreditCards, textTitle, viewSeparator);
    }
    // Reports the first missing id; for example, a layout without recycler_credit_cards gets past
    // the include and stops at that check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
