/*
 * Binds the steak house promo dialog layout, rooted at a CardView, to two buttons, three texts and
 * the binding of an included layout. bind looks up the views in a fixed order. For the include, it
 * finds the included root by id and binds it through LayoutSteakhouseMessageBinding.bind before
 * going on. Any missing view stops the lookup and raises an exception naming its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

/**
 * Binding for the closed-restaurant promo dialog: title, subtitle, opening hours, the included
 * steak house call-to-action block and two buttons.
 */
public final class AlertDialogSteakHouseBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonNegative;

  @NonNull
  public final Button buttonPositive;

  /**
   * Holds the binding of the included layout rather than a View, so the views inside the include
   * are reached through that binding.
   */
  @NonNull
  public final LayoutSteakhouseMessageBinding layoutSteakHouseCTA;

  @NonNull
  public final TextView textViewOpenHours;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private; bind is the only caller and passes only non-null values.
   */
  private AlertDialogSteakHouseBinding(@NonNull CardView rootView, @NonNull Button buttonNegative,
      @NonNull Button buttonPositive, @NonNull LayoutSteakhouseMessageBinding layoutSteakHouseCTA,
      @NonNull TextView textViewOpenHours, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.layoutSteakHouseCTA = layoutSteakHouseCTA;
    this.textViewOpenHours = textViewOpenHours;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogSteakHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogSteakHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the card root that bind expects.
    View root = inflater.inflate(R.layout.alert_dialog_steak_house, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogSteakHouseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. For example, if only
    // textViewTitle is absent, the message names textViewTitle after all the earlier steps pass.
    missingId: {
      id = R.id.buttonNegative;
      Button buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.buttonPositive;
      Button buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      // Included layout_steakhouse_message; its root is shown or hidden as a whole.
      id = R.id.layoutSteakHouseCTA;
      // Found as a plain View; giving it a type is left to the included layout's binding below.
      View layoutSteakHouseCTA = ViewBindings.findChildViewById(rootView, id);
      if (layoutSteakHouseCTA == null) {
        break missingId;
      }
      // Binds the found include root with the included layout's own bind. This runs between the
      // button lookups and the text lookups, so its outcome comes before textViewOpenHours is
      // checked.
      LayoutSteakhouseMessageBinding binding_layoutSteakHouseCTA = LayoutSteakhouseMessageBinding.bind(layoutSteakHouseCTA);

      id = R.id.textViewOpenHours;
      TextView textViewOpenHours = ViewBindings.findChildViewById(rootView, id);
      if (textViewOpenHours == null) {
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

      // The cast requires the layout root to be a CardView.
      return new AlertDialogSteakHouseBinding((CardView) rootView, buttonNegative, buttonPositive,
          binding_layoutSteakHouseCTA, textViewOpenHours, textViewSubtitle, textViewTitle);
    }
    // Maps the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
