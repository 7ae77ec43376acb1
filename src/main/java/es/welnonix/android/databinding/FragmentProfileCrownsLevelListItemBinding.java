/*
 * Holds the views of one crowns level list item: a ConstraintLayout root with a Guideline, a
 * LinearLayout, an ImageView, a RecyclerView and two TextViews. inflate builds the tree and hands
 * it to bind, which resolves the six children by id in a fixed order. A caller therefore receives
 * either a holder with every field non-null, or a NullPointerException naming the first id that
 * failed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentProfileCrownsLevelListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a field like the visible views, because bind requires every listed id to be present,
   * the guideline included.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout llLevelInfo;

  @NonNull
  public final ImageView profileTierImg;

  @NonNull
  public final RecyclerView recyclerTierBenefits;

  @NonNull
  public final TextView tvSubtitleLevel;

  @NonNull
  public final TextView tvTitleLevel;

  /**
   * Private, so every instance passes through the lookups in bind first.
   */
  private FragmentProfileCrownsLevelListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull LinearLayout llLevelInfo,
      @NonNull ImageView profileTierImg, @NonNull RecyclerView recyclerTierBenefits,
      @NonNull TextView tvSubtitleLevel, @NonNull TextView tvTitleLevel) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.llLevelInfo = llLevelInfo;
    this.profileTierImg = profileTierImg;
    this.recyclerTierBenefits = recyclerTierBenefits;
    this.tvSubtitleLevel = tvSubtitleLevel;
    this.tvTitleLevel = tvTitleLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileCrownsLevelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's XML layout parameters
    // against. The three-argument overload lets a container supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileCrownsLevelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the item's own ConstraintLayout,
    // which is what bind casts. Attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_profile_crowns_level_list_item, parent, false);
    if (attachToParent) {
      // This dereferences parent, so a null parent combined with attachToParent true throws here
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileCrownsLevelListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Lookups run in field order. If both llLevelInfo and tvTitleLevel were absent, the break on
    // llLevelInfo leaves id holding its value, tvTitleLevel is never looked up, and only
    // llLevelInfo reaches the exception message.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.llLevelInfo;
      LinearLayout llLevelInfo = ViewBindings.findChildViewById(rootView, id);
      if (llLevelInfo == null) {
        break missingId;
      }

      id = R.id.profileTierImg;
      ImageView profileTierImg = ViewBindings.findChildViewById(rootView, id);
      if (profileTierImg == null) {
        break missingId;
      }

      id = R.id.recyclerTierBenefits;
      RecyclerView recyclerTierBenefits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTierBenefits == null) {
        break missingId;
      }

      id = R.id.tvSubtitleLevel;
      TextView tvSubtitleLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleLevel == null) {
        break missingId;
      }

      id = R.id.tvTitleLevel;
      TextView tvTitleLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLevel == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentProfileCrownsLevelListItemBinding((ConstraintLayout) rootView, guideline,
          llLevelInfo, profileTierImg, recyclerTierBenefits, tvSubtitleLevel, tvTitleLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
