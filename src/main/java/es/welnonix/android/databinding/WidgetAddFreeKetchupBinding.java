/*
 * Binds the widget_add_free_ketchup layout, a ConstraintLayout root with eleven required children:
 * a Button, a CardView, two nested ConstraintLayouts, two ImageButtons and five TextViews. inflate
 * builds the tree and calls bind. bind looks up each child below the root in field order and
 * passes them all to the private constructor. If any child is absent, bind throws
 * NullPointerException naming the first missing id, so a caller never receives a binding with some
 * views unset.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

/**
 * The constructor is private, so every instance comes from bind with all eleven children already
 * checked for null.
 */
public final class WidgetAddFreeKetchupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final CardView cardKechupHeader;

  @NonNull
  public final ConstraintLayout cardKetchupActions;

  /**
   * The layout declares this view as R.id.image_button_add; the field uses a camelCase name while
   * the id is in snake_case. Search the layout for the id, not the field name, when renaming it.
   */
  @NonNull
  public final ImageButton imageButtonAdd;

  @NonNull
  public final ImageButton imageButtonRemove;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * The three product text fields map to R.id.text_product_name, text_product_price and
   * text_product_quantity. Only these fields and the two image buttons use snake_case ids.
   */
  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textProductPrice;

  @NonNull
  public final TextView textProductQuantity;

  @NonNull
  public final TextView textViewOptional;

  @NonNull
  public final TextView tvMaximumAdded;

  /**
   * Stores its arguments without checks, relying on bind to have rejected nulls first.
   */
  private WidgetAddFreeKetchupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAdd, @NonNull CardView cardKechupHeader,
      @NonNull ConstraintLayout cardKetchupActions, @NonNull ImageButton imageButtonAdd,
      @NonNull ImageButton imageButtonRemove, @NonNull ConstraintLayout layoutHeader,
      @NonNull TextView textProductName, @NonNull TextView textProductPrice,
      @NonNull TextView textProductQuantity, @NonNull TextView textViewOptional,
      @NonNull TextView tvMaximumAdded) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.cardKechupHeader = cardKechupHeader;
    this.cardKetchupActions = cardKetchupActions;
    this.imageButtonAdd = imageButtonAdd;
    this.imageButtonRemove = imageButtonRemove;
    this.layoutHeader = layoutHeader;
    this.textProductName = textProductName;
    this.textProductPrice = textProductPrice;
    this.textProductQuantity = textProductQuantity;
    this.textViewOptional = textViewOptional;
    this.tvMaximumAdded = tvMaximumAdded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAddFreeKetchupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that the call returns the ConstraintLayout that bind expects, then
   * attaches it with addView. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static WidgetAddFreeKetchupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_add_free_ketchup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the cast in the constructor call. Example: if
   * buttonAdd and cardKechupHeader resolve but R.id.cardKetchupActions does not, the block exits
   * with id set to that value and the remaining eight ids are never searched.
   */
  @NonNull
  public static WidgetAddFreeKetchupBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report the resource name.
    int id;
    missingId: {
      id = R.id.buttonAdd;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.cardKechupHeader;
      CardView cardKechupHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardKechupHeader == null) {
        break missingId;
      }

      id = R.id.cardKetchupActions;
      ConstraintLayout cardKetchupActions = ViewBindings.findChildViewById(rootView, id);
      if (cardKetchupActions == null) {
        break missingId;
      }

      // Each lookup uses the id exactly as it is declared in R.id; from here the ids switch to
      // snake_case while the fields stay camelCase.
      id = R.id.image_button_add;
      ImageButton imageButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAdd == null) {
        break missingId;
      }

      id = R.id.image_button_remove;
      ImageButton imageButtonRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRemove == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      TextView textProductName = ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.text_product_price;
      TextView textProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textProductPrice == null) {
        break missingId;
      }

      id = R.id.text_product_quantity;
      TextView textProductQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textProductQuantity == null) {
        break missingId;
      }

      id = R.id.textViewOptional;
      TextView textViewOptional = ViewBindings.findChildViewById(rootView, id);
      if (textViewOptional == null) {
        break missingId;
      }

      id = R.id.tvMaximumAdded;
      TextView tvMaximumAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvMaximumAdded == null) {
        break missingId;
      }

      return new WidgetAddFreeKetchupBinding((ConstraintLayout) rootView, buttonAdd, cardKechupHeader,
          cardKetchupActions, imageButtonAdd, imageButtonRemove, layoutHeader, textProductName,
          textProductPrice, textProductQuantity, textViewOptional, tvMaximumAdded);
    }
    // Reports the id that failed, turned into its full resource name; Resources.NotFoundException
    // is raised instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
