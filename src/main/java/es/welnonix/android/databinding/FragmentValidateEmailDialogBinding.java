/*
 * Exposes the views of the fragment_validate_email_dialog layout as final typed fields: a CardView
 * holding an icon, subtitle and mail text, positive and negative text actions, and two separator
 * views. Both inflate overloads end in bind, which resolves the seven children one id at a time in
 * field order and stops at the first that is absent. The private constructor runs only when all
 * seven are found, so every field is set exactly once and is never null afterwards.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentValidateEmailDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textNegative;

  @NonNull
  public final TextView textPositive;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView tvMail;

  /**
   * Typed as plain View because bind asks only for a View, so any widget class carrying this id
   * satisfies the lookup.
   */
  @NonNull
  public final View viewHorizontalSeparator;

  @NonNull
  public final View viewVerticalSeparator;

  private FragmentValidateEmailDialogBinding(@NonNull CardView rootView,
      @NonNull ImageView imageViewIcon, @NonNull TextView textNegative,
      @NonNull TextView textPositive, @NonNull TextView textViewSubtitle, @NonNull TextView tvMail,
      @NonNull View viewHorizontalSeparator, @NonNull View viewVerticalSeparator) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textNegative = textNegative;
    this.textPositive = textPositive;
    this.textViewSubtitle = textViewSubtitle;
    this.tvMail = tvMail;
    this.viewHorizontalSeparator = viewHorizontalSeparator;
    this.viewVerticalSeparator = viewVerticalSeparator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValidateEmailDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValidateEmailDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root itself. With true,
    // the inflater would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_validate_email_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValidateEmailDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before its lookup so that, on break, id always names the view that was
    // just found missing.
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textNegative;
      TextView textNegative = ViewBindings.findChildViewById(rootView, id);
      if (textNegative == null) {
        break missingId;
      }

      id = R.id.textPositive;
      TextView textPositive = ViewBindings.findChildViewById(rootView, id);
      if (textPositive == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.tvMail;
      TextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.viewHorizontalSeparator;
      View viewHorizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalSeparator == null) {
        break missingId;
      }

      id = R.id.viewVerticalSeparator;
      View viewVerticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalSeparator == null) {
        break missingId;
      }

      // On reaching this line all seven references have been checked non-null, which keeps the
      // constructor's NonNull contract.
      return new FragmentValidateEmailDialogBinding((CardView) rootView, imageViewIcon, textNegative,
          textPositive, textViewSubtitle, tvMail, viewHorizontalSeparator, viewVerticalSeparator);
    }
    // Example: with imageViewIcon through tvMail present but viewHorizontalSeparator absent, the
    // sixth check breaks, id equals R.id.viewHorizontalSeparator, and viewVerticalSeparator is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
