/*
 * Holds the favourite products layout: a RelativeLayout root and one required RecyclerView. Either
 * inflate overload builds the tree and passes it to bind. bind returns a holder only if
 * recyclerViewProducts is found below the root; otherwise it throws a NullPointerException naming
 * that id.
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

public final class FragmentProfileFavouritesProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewProducts;

  /**
   * Private, so every instance goes through bind's lookup.
   */
  private FragmentProfileFavouritesProductsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewProducts) {
    this.rootView = rootView;
    this.recyclerViewProducts = recyclerViewProducts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileFavouritesProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileFavouritesProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's RelativeLayout, which
    // bind casts. Attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_profile_favourites_products, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true with a null parent throws before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileFavouritesProductsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Only one id is checked, so a failure always reports recyclerViewProducts.
    missingId: {
      id = R.id.recyclerViewProducts;
      RecyclerView recyclerViewProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProducts == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // a ClassCastException.
      return new FragmentProfileFavouritesProductsBinding((RelativeLayout) rootView,
          recyclerViewProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
