/*
 * Binds the item_order_home_delivery_addnew_view row, a ConstraintLayout root with an action icon
 * and a title. inflate inflates the layout and passes its root to bind. bind looks up the icon,
 * reuses the root as itemLocationRootView, looks up the title and returns the binding, or throws
 * with the name of the missing child.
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

public final class ItemOrderHomeDeliveryAddnewViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageActionIcon;

  /**
   * Same object as rootView under another name.
   */
  @NonNull
  public final ConstraintLayout itemLocationRootView;

  @NonNull
  public final TextView textActionTitle;

  private ItemOrderHomeDeliveryAddnewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageActionIcon, @NonNull ConstraintLayout itemLocationRootView,
      @NonNull TextView textActionTitle) {
    this.rootView = rootView;
    this.imageActionIcon = imageActionIcon;
    this.itemLocationRootView = itemLocationRootView;
    this.textActionTitle = textActionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHomeDeliveryAddnewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHomeDeliveryAddnewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_home_delivery_addnew_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHomeDeliveryAddnewViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageActionIcon;
      ImageView imageActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageActionIcon == null) {
        break missingId;
      }

      // Root cast placed after the icon lookup, so an absent imageActionIcon is reported before a
      // non-ConstraintLayout root would fail here with ClassCastException.
      ConstraintLayout itemLocationRootView = (ConstraintLayout) rootView;

      id = R.id.textActionTitle;
      TextView textActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textActionTitle == null) {
        break missingId;
      }

      return new ItemOrderHomeDeliveryAddnewViewBinding((ConstraintLayout) rootView, imageActionIcon,
          itemLocationRootView, textActionTitle);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
