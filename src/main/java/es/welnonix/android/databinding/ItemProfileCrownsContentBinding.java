/*
 * Gives typed access to the icon and the two text views of the item_profile_crowns_content layout.
 * Either inflate overload inflates the layout and then calls bind. bind finds each child under the
 * root and passes them to a private constructor, so the public fields are never null once an
 * instance exists. The root must be a LinearLayout or the cast in bind fails.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemProfileCrownsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCrownPoints;

  @NonNull
  public final TextView tvCrownTitle;

  /**
   * Private, so instances come only from bind.
   */
  private ItemProfileCrownsContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvCrownPoints, @NonNull TextView tvCrownTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCrownPoints = tvCrownPoints;
    this.tvCrownTitle = tvCrownTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileCrownsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileCrownsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added afterwards only if asked. This means bind
    // receives the layout's root rather than the parent. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_profile_crowns_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileCrownsContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Example: ivIcon and tvCrownPoints are found but tvCrownTitle is not. The block is left with
    // id equal to R.id.tvCrownTitle, and the exception names that resource.
    missingId: {
      id = R.id.ivIcon;
      @NonNull ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCrownPoints;
      @NonNull TextView tvCrownPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCrownPoints == null) {
        break missingId;
      }

      id = R.id.tvCrownTitle;
      @NonNull TextView tvCrownTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCrownTitle == null) {
        break missingId;
      }

      return new ItemProfileCrownsContentBinding((LinearLayout) rootView, ivIcon, tvCrownPoints,
          tvCrownTitle);
    }
    // getResourceName turns the numeric id into its full resource name, ending in id/ plus the
    // child's name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
