/*
 * Gives typed access to the five required views of the item_profile_favourites_order layout. Both
 * inflate overloads inflate the layout and pass the root to bind. bind finds the children in a
 * fixed order and builds the instance through a private constructor, or throws naming the first
 * child not found. Once constructed, all public fields are non-null. The root must be a
 * ConstraintLayout for the cast in bind.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.welnonix.android.R;

public final class ItemProfileFavouritesOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOrderNow;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final TextView textViewOrderDescription;

  @NonNull
  public final TextView textViewOrderName;

  /**
   * Private, so bind is the only place instances are built. Arguments arrive in the same order
   * bind looks them up.
   */
  private ItemProfileFavouritesOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonOrderNow, @NonNull CardView cardView,
      @NonNull FloatingActionButton floatingActionButton,
      @NonNull TextView textViewOrderDescription, @NonNull TextView textViewOrderName) {
    this.rootView = rootView;
    this.buttonOrderNow = buttonOrderNow;
    this.cardView = cardView;
    this.floatingActionButton = floatingActionButton;
    this.textViewOrderDescription = textViewOrderDescription;
    this.textViewOrderName = textViewOrderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileFavouritesOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and receives no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileFavouritesOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so that bind works on the layout's root. Attaching
    // happens afterwards and only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_favourites_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileFavouritesOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if cardView is absent,
    // floatingActionButton and the two text views are never searched, and cardView is the one
    // reported.
    missingId: {
      id = R.id.buttonOrderNow;
      @NonNull Button buttonOrderNow = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonOrderNow == null) {
        break missingId;
      }

      id = R.id.cardView;
      @NonNull CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      // A view with this id that is not a FloatingActionButton would make this cast throw, not
      // fall through to the error path.
      @NonNull FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.textViewOrderDescription;
      @NonNull TextView textViewOrderDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderDescription == null) {
        break missingId;
      }

      id = R.id.textViewOrderName;
      @NonNull TextView textViewOrderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderName == null) {
        break missingId;
      }

      // Reached only when all five children were found. The root cast fails if the layout root is
      // not a ConstraintLayout.
      return new ItemProfileFavouritesOrderBinding((ConstraintLayout) rootView, buttonOrderNow,
          cardView, floatingActionButton, textViewOrderDescription, textViewOrderName);
    }
    // id holds whichever lookup broke out of the block. Its full resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
