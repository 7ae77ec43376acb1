/*
 * Wraps the item_profile_crowns_timestamp_content layout, whose one required child is
 * textTimestamp. Both inflate overloads call bind, which finds that child or throws naming it. The
 * root must be a LinearLayout.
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

public final class ItemProfileCrownsTimestampContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTimestamp;

  /**
   * Private, so instances exist only after bind has found textTimestamp.
   */
  private ItemProfileCrownsTimestampContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textTimestamp) {
    this.rootView = rootView;
    this.textTimestamp = textTimestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileCrownsTimestampContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileCrownsTimestampContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent afterwards only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_crowns_timestamp_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileCrownsTimestampContentBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, it is reported by name.
    int id;
    // On a failed lookup, id still holds R.id.textTimestamp when the block is left.
    missingId: {
      id = R.id.textTimestamp;
      @NonNull TextView textTimestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTimestamp == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a LinearLayout.
      return new ItemProfileCrownsTimestampContentBinding((LinearLayout) rootView, textTimestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
