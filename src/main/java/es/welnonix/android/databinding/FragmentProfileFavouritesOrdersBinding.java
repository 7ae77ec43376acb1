/*
 * Wraps the favourite orders layout, whose RelativeLayout root must contain a RecyclerView under
 * recyclerViewOrders. bind looks that view up and either returns a holder exposing it or throws a
 * NullPointerException carrying the id's resource name. The inflate overloads only create the view
 * tree, attach it on request and hand it to bind.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentProfileFavouritesOrdersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewOrders;

  /**
   * Private, so a holder cannot exist without the RecyclerView having been found.
   */
  private FragmentProfileFavouritesOrdersBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewOrders) {
    this.rootView = rootView;
    this.recyclerViewOrders = recyclerViewOrders;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileFavouritesOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileFavouritesOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns the RelativeLayout itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_profile_favourites_orders, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileFavouritesOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // With a single lookup, the id reported on failure can only be R.id.recyclerViewOrders.
    missingId: {
      id = R.id.recyclerViewOrders;
      RecyclerView recyclerViewOrders = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrders == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, the type getRoot returns.
      return new FragmentProfileFavouritesOrdersBinding((RelativeLayout) rootView,
          recyclerViewOrders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
