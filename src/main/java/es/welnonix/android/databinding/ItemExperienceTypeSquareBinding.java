/*
 * Binds the item_experience_type_square layout to typed fields for its card, locked container,
 * image and title, so callers read them without calling findViewById again. The inflate methods
 * build the view tree and then hand its root to bind, while bind alone serves a root that is
 * already inflated. bind checks the four children in a fixed order and returns an immutable
 * holder, or throws naming the first one it cannot find.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemExperienceTypeSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewExperience;

  @NonNull
  public final ConstraintLayout containerLocked;

  @NonNull
  public final AppCompatImageView imageViewExperience;

  @NonNull
  public final AppCompatTextView textViewTitle;

  private ItemExperienceTypeSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewExperience, @NonNull ConstraintLayout containerLocked,
      @NonNull AppCompatImageView imageViewExperience, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.cardViewExperience = cardViewExperience;
    this.containerLocked = containerLocked;
    this.imageViewExperience = imageViewExperience;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExperienceTypeSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExperienceTypeSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach forced to false, so the root gets layout params
    // for that parent, and attaching happens separately below. When attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_experience_type_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExperienceTypeSquareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw below and skips the return, with id left at that lookup.
    // If the card is found but containerLocked is not, the message names containerLocked and the
    // image and title are never checked.
    missingId: {
      id = R.id.cardViewExperience;
      CardView cardViewExperience = ViewBindings.findChildViewById(rootView, id);
      if (cardViewExperience == null) {
        break missingId;
      }

      id = R.id.containerLocked;
      ConstraintLayout containerLocked = ViewBindings.findChildViewById(rootView, id);
      if (containerLocked == null) {
        break missingId;
      }

      id = R.id.imageViewExperience;
      AppCompatImageView imageViewExperience = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExperience == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout, and any other root type
      // throws ClassCastException here.
      return new ItemExperienceTypeSquareBinding((ConstraintLayout) rootView, cardViewExperience,
          containerLocked, imageViewExperience, textViewTitle);
    }
    // getResourceName turns the int id back into its resource name, so the message reads as a name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
