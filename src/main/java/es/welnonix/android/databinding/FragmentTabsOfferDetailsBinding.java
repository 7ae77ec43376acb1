/*
 * Binds the fragment_tabs_offer_details layout, which holds a view pager and a tab layout, to
 * typed references. inflate inflates the layout without attaching it and passes the root to bind,
 * which finds both children by id and throws NullPointerException naming the first one missing.
 * Nothing here links the tabs to the pager, so that pairing has to be done by the code using this
 * binding.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import es.welnonix.android.R;

public final class FragmentTabsOfferDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager ofersViewPager;

  @NonNull
  public final TabLayout offerTypesTab;

  private FragmentTabsOfferDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager ofersViewPager, @NonNull TabLayout offerTypesTab) {
    this.rootView = rootView;
    this.ofersViewPager = ofersViewPager;
    this.offerTypesTab = offerTypesTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabsOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabsOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, comes back for bind.
    // Attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tabs_offer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabsOfferDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order, so if both ids are absent the exception names ofersViewPager.
    missingId: {
      id = R.id.ofersViewPager;
      ViewPager ofersViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ofersViewPager == null) {
        break missingId;
      }

      id = R.id.offerTypesTab;
      TabLayout offerTypesTab = ViewBindings.findChildViewById(rootView, id);
      if (offerTypesTab == null) {
        break missingId;
      }

      return new FragmentTabsOfferDetailsBinding((ConstraintLayout) rootView, ofersViewPager,
          offerTypesTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
