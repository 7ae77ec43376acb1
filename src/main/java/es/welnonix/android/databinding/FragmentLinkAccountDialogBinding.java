/*
 * Binds the fragment_link_account_dialog layout, whose root is a CardView, to eight typed child
 * fields. Callers inflate through either inflate overload or pass an existing root to bind. bind
 * looks up each child id in field order and builds the binding only if all are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.welnonix.android.R;

public final class FragmentLinkAccountDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextInputLayout editPasswordLayout;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextView textNegative;

  @NonNull
  public final TextView textPositive;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Declared as plain View, so any view class under this id satisfies the lookup; only its
   * presence is checked, not its type.
   */
  @NonNull
  public final View viewHorizontalSeparator;

  @NonNull
  public final View viewVerticalSeparator;

  /**
   * Private; bind is the only caller and has already checked every argument for null.
   */
  private FragmentLinkAccountDialogBinding(@NonNull CardView rootView,
      @NonNull TextInputLayout editPasswordLayout, @NonNull TextInputEditText etPassword,
      @NonNull TextView textNegative, @NonNull TextView textPositive,
      @NonNull TextView textViewSubtitle, @NonNull TextView textViewTitle,
      @NonNull View viewHorizontalSeparator, @NonNull View viewVerticalSeparator) {
    this.rootView = rootView;
    this.editPasswordLayout = editPasswordLayout;
    this.etPassword = etPassword;
    this.textNegative = textNegative;
    this.textPositive = textPositive;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
    this.viewHorizontalSeparator = viewHorizontalSeparator;
    this.viewVerticalSeparator = viewVerticalSeparator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for LayoutParams generation and keeps attachToRoot false, so the
    // inflater returns the CardView root itself.
    View root = inflater.inflate(R.layout.fragment_link_account_dialog, parent, false);
    // A true attachToParent needs a non-null parent; the root is added before bind runs, so it
    // stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkAccountDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Same labelled-block pattern as the home binding: any break lands after the block with id
    // naming the failed lookup, e.g. a layout lacking etPassword reports that id even if
    // textPositive is also absent.
    missingId: {
      id = R.id.editPasswordLayout;
      TextInputLayout editPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordLayout == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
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

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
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

      // rootView must be a CardView; the cast happens only after all eight lookups succeed, so a
      // missing child is reported before a wrong root type is.
      return new FragmentLinkAccountDialogBinding((CardView) rootView, editPasswordLayout,
          etPassword, textNegative, textPositive, textViewSubtitle, textViewTitle,
          viewHorizontalSeparator, viewVerticalSeparator);
    }
    // Resolves the numeric id to its resource name for the message; the thrown
    // NullPointerException means callers get either a full binding or none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
