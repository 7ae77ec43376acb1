/*
 * Gives typed access to the icon and label of the item_profile_crowns_level_list_feature layout.
 * Both inflate overloads inflate the layout and then call bind. bind finds the two required
 * children under the root and hands them to a private constructor, or throws naming the first one
 * it cannot find. The root has to be a LinearLayout for the cast in bind to succeed.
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

public final class ItemProfileCrownsLevelListFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLevelFeature;

  @NonNull
  public final TextView tvLevelFeature;

  /**
   * Private, so every instance passes through bind's checks.
   */
  private ItemProfileCrownsLevelListFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLevelFeature, @NonNull TextView tvLevelFeature) {
    this.rootView = rootView;
    this.ivLevelFeature = ivLevelFeature;
    this.tvLevelFeature = tvLevelFeature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileCrownsLevelListFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileCrownsLevelListFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind is given the layout's own root. The optional addView
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_crowns_level_list_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileCrownsLevelListFeatureBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // ivLevelFeature is checked before tvLevelFeature. If both are absent, only ivLevelFeature is
    // reported.
    missingId: {
      id = R.id.ivLevelFeature;
      @NonNull ImageView ivLevelFeature = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLevelFeature == null) {
        break missingId;
      }

      id = R.id.tvLevelFeature;
      @NonNull TextView tvLevelFeature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevelFeature == null) {
        break missingId;
      }

      // Both children are non-null at this point. A root of another type would throw
      // ClassCastException here.
      return new ItemProfileCrownsLevelListFeatureBinding((LinearLayout) rootView, ivLevelFeature,
          tvLevelFeature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
