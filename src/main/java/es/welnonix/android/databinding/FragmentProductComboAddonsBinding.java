/*
 * Binds the fragment_product_combo_addons layout, a ConstraintLayout root containing a single
 * RecyclerView. inflate builds the tree and calls bind, which finds the RecyclerView by id and
 * returns a binding holding it and the root, or throws when it is absent.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentProductComboAddonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds only the RecyclerView; no adapter or layout manager is set here, so the caller must
   * supply them.
   */
  @NonNull
  public final RecyclerView recyclerProductAddOns;

  private FragmentProductComboAddonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerProductAddOns) {
    this.rootView = rootView;
    this.recyclerProductAddOns = recyclerProductAddOns;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductComboAddonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductComboAddonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater's return value as the new root, which bind requires;
    // attaching to parent happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_combo_addons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductComboAddonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recyclerProductAddOns;
      RecyclerView recyclerProductAddOns = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProductAddOns == null) {
        break missingId;
      }

      return new FragmentProductComboAddonsBinding((ConstraintLayout) rootView,
          recyclerProductAddOns);
    }
    // Only R.id.recyclerProductAddOns can be reported here, since it is the single lookup in the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
