/*
 * Holds typed references to the four required children of the profile cards layout: a list, an
 * image and two text views. inflate creates the tree and passes it to bind. bind finds each child
 * by id in a fixed order and calls the private constructor only after all are found. Any missing
 * child stops binding with a NullPointerException that names that child's resource.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentProfileCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageNoCards;

  @NonNull
  public final RecyclerView recyclerCreditCards;

  @NonNull
  public final TextView textNoCards;

  @NonNull
  public final TextView textNoCardsSubtitle;

  /**
   * Private, with bind as its only caller, so every argument has already been checked for null.
   */
  private FragmentProfileCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageNoCards, @NonNull RecyclerView recyclerCreditCards,
      @NonNull TextView textNoCards, @NonNull TextView textNoCardsSubtitle) {
    this.rootView = rootView;
    this.imageNoCards = imageNoCards;
    this.recyclerCreditCards = recyclerCreditCards;
    this.textNoCards = textNoCards;
    this.textNoCardsSubtitle = textNoCardsSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching, when asked for, is done by addView so the
    // returned root is this layout's root.
    View root = inflater.inflate(R.layout.fragment_profile_cards, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileCardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // Each found view is held in a local until all lookups succeed, so a failure part way leaves
      // no partly built binding.
      id = R.id.imageNoCards;
      ImageView imageNoCards = ViewBindings.findChildViewById(rootView, id);
      if (imageNoCards == null) {
        break missingId;
      }

      id = R.id.recyclerCreditCards;
      RecyclerView recyclerCreditCards = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCreditCards == null) {
        break missingId;
      }

      id = R.id.textNoCards;
      TextView textNoCards = ViewBindings.findChildViewById(rootView, id);
      if (textNoCards == null) {
        break missingId;
      }

      id = R.id.textNoCardsSubtitle;
      TextView textNoCardsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textNoCardsSubtitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the layout's root is some other
      // type.
      return new FragmentProfileCardsBinding((ConstraintLayout) rootView, imageNoCards,
          recyclerCreditCards, textNoCards, textNoCardsSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only textNoCardsSubtitle is absent, the first three lookups pass and its resource name is
    // the one reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
