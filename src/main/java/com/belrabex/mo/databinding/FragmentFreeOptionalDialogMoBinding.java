/*
 * Binds the fragment_free_optional_dialog_mo layout, rooted in a CardView, to a holder with an
 * image view, a button and a title text view. inflate builds the tree and always finishes in bind.
 * bind resolves the three children by ID in order and throws a NullPointerException naming the
 * first missing one. Only bind can construct the holder, so every field refers to a view that was
 * found.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class FragmentFreeOptionalDialogMoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewOptional;

  /**
   * Held as a Button, so the view carrying R.id.textViewContinue must be a Button. Otherwise the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final Button textViewContinue;

  @NonNull
  public final TextView textViewTitle;

  private FragmentFreeOptionalDialogMoBinding(@NonNull CardView rootView,
      @NonNull ImageView imageViewOptional, @NonNull Button textViewContinue,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewOptional = imageViewOptional;
    this.textViewContinue = textViewContinue;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeOptionalDialogMoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeOptionalDialogMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the parent only provides layout params. Attaching afterwards
    // with addView requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_free_optional_dialog_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeOptionalDialogMoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.imageViewOptional;
      ImageView imageViewOptional = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOptional == null) {
        break missingId;
      }

      id = R.id.textViewContinue;
      Button textViewContinue = ViewBindings.findChildViewById(rootView, id);
      if (textViewContinue == null) {
        break missingId;
      }

      // Example: with the image and the button present but no R.id.textViewTitle, id stays at that
      // value and the message carries its resource name.
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentFreeOptionalDialogMoBinding((CardView) rootView, imageViewOptional,
          textViewContinue, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
