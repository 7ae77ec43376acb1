/*
 * Binds the item_profile_code row, a ConstraintLayout holding a button, an icon, a separator and
 * four text views. inflate builds the view tree and sends its root to bind. bind looks up all
 * seven children in a fixed order. bind either constructs the binding or throws a
 * NullPointerException naming the first one absent. The root is exposed through getRoot and again
 * as rootCreditCard.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemProfileCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button copyButton;

  @NonNull
  public final ImageView imageCardIcon;

  @NonNull
  public final ConstraintLayout rootCreditCard;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  private ItemProfileCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button copyButton,
      @NonNull ImageView imageCardIcon, @NonNull ConstraintLayout rootCreditCard,
      @NonNull View separator, @NonNull TextView tvCode, @NonNull TextView tvDate,
      @NonNull TextView tvDescription, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.imageCardIcon = imageCardIcon;
    this.rootCreditCard = rootCreditCard;
    this.separator = separator;
    this.tvCode = tvCode;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching. When attachToParent is true, the addView below
    // attaches the row once, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_profile_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileCodeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each lookup result is assigned to its declared type. A view found under the id but of
      // another class throws ClassCastException, not the missing-view error. Order matters for the
      // message: with copyButton and tvName both absent, copyButton is named.
      id = R.id.copyButton;
      Button copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.imageCardIcon;
      ImageView imageCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageCardIcon == null) {
        break missingId;
      }

      // The root is taken by cast, not lookup, so it never triggers the missing-view branch.
      ConstraintLayout rootCreditCard = (ConstraintLayout) rootView;

      id = R.id.separator;
      // Because the target type is View, this lookup can fail only by returning null, never by a
      // type mismatch.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemProfileCodeBinding((ConstraintLayout) rootView, copyButton, imageCardIcon,
          rootCreditCard, separator, tvCode, tvDate, tvDescription, tvName);
    }
    // id holds whichever of the seven lookups returned null. Its resource name completes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
