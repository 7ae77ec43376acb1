/*
 * Binds the two-option dialog layout, rooted at a CardView, to a negative button, a positive
 * button, a title and a subtitle. Both inflate overloads funnel into bind, which builds the
 * binding only when all four children are present under the root and otherwise throws, naming the
 * first missing id.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class AlertDialogTwoOptionsMoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button textNegative;

  @NonNull
  public final Button textPositive;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  private AlertDialogTwoOptionsMoBinding(@NonNull CardView rootView,
      @NonNull Button textNegative, @NonNull Button textPositive,
      @NonNull TextView textViewSubtitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textNegative = textNegative;
    this.textPositive = textPositive;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogTwoOptionsMoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogTwoOptionsMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. parent
    // only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_dialog_two_options_mo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogTwoOptionsMoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is textNegative, textPositive, textViewSubtitle, textViewTitle; the first null
    // breaks out with its id still in id.
    missingId: {
      id = R.id.textNegative;
      // The lookup result is cast to Button on assignment, so a view with this id of another class
      // makes bind throw ClassCastException.
      Button textNegative = ViewBindings.findChildViewById(rootView, id);
      if (textNegative == null) {
        break missingId;
      }

      id = R.id.textPositive;
      Button textPositive = ViewBindings.findChildViewById(rootView, id);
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

      return new AlertDialogTwoOptionsMoBinding((CardView) rootView, textNegative, textPositive,
          textViewSubtitle, textViewTitle);
    }
    // For a layout lacking only textViewTitle, the first three lookups pass and the message names
    // the textViewTitle resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
