/*
 * Gives typed access to the two required views of the item_profile_crowns_container layout. Both
 * inflate overloads end in bind, which finds the children under the root and passes them to the
 * private constructor, so every instance holds non-null references. The root must be a
 * LinearLayout because bind casts it.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemProfileCrownsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMyCrownsItem;

  @NonNull
  public final TextView tvItemMyCrownsDay;

  /**
   * Private, so the only way to get an instance is through bind, after every child lookup has
   * succeeded.
   */
  private ItemProfileCrownsContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMyCrownsItem, @NonNull TextView tvItemMyCrownsDay) {
    this.rootView = rootView;
    this.llMyCrownsItem = llMyCrownsItem;
    this.tvItemMyCrownsDay = tvItemMyCrownsDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileCrownsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileCrownsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind always receives the layout's own root. A
    // non-null parent still supplies layout parameters. Passing attachToParent as true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_profile_crowns_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileCrownsContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup leaves the labeled block at once, and id still holds the child that failed.
    // Reaching the return means both children were found.
    missingId: {
      id = R.id.llMyCrownsItem;
      @NonNull LinearLayout llMyCrownsItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMyCrownsItem == null) {
        break missingId;
      }

      id = R.id.tvItemMyCrownsDay;
      @NonNull TextView tvItemMyCrownsDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemMyCrownsDay == null) {
        break missingId;
      }

      return new ItemProfileCrownsContainerBinding((LinearLayout) rootView, llMyCrownsItem,
          tvItemMyCrownsDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
