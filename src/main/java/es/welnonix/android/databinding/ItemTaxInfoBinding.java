/*
 * Wraps the item_tax_info layout, a root ConstraintLayout with one image and two text labels.
 * Callers inflate it through either inflate overload or bind an existing view. Every path goes
 * through bind, which searches the three children in order and throws a NullPointerException
 * naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

/**
 * View binding ({@link androidx.viewbinding.ViewBinding}) para item_tax_info.xml.
 * Resumen: Binding del layout item_tax_info.xml
 */
public final class ItemTaxInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewTaxIcon;

  @NonNull
  public final TextView textViewTaxAmount;

  @NonNull
  public final TextView textViewTaxDescription;

  private ItemTaxInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewTaxIcon, @NonNull TextView textViewTaxAmount,
      @NonNull TextView textViewTaxDescription) {
    this.rootView = rootView;
    this.imageViewTaxIcon = imageViewTaxIcon;
    this.textViewTaxAmount = textViewTaxAmount;
    this.textViewTaxDescription = textViewTaxDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaxInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaxInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind. Attaching is
    // done afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tax_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaxInfoBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      // id is set before each lookup so it names whichever child is absent. For instance, a tree
      // with only imageViewTaxIcon present breaks at textViewTaxAmount and never searches for
      // textViewTaxDescription.
      id = R.id.imageViewTaxIcon;
      ImageView imageViewTaxIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTaxIcon == null) {
        break missingId;
      }

      id = R.id.textViewTaxAmount;
      TextView textViewTaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTaxAmount == null) {
        break missingId;
      }

      id = R.id.textViewTaxDescription;
      TextView textViewTaxDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewTaxDescription == null) {
        break missingId;
      }

      // All three children exist by this point. The root cast throws ClassCastException if bind
      // was given a view that is not a ConstraintLayout.
      return new ItemTaxInfoBinding((ConstraintLayout) rootView, imageViewTaxIcon, textViewTaxAmount,
          textViewTaxDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
