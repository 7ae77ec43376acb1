/*
 * Binds the fragment_menu_page layout, a FrameLayout root around a single RecyclerView, to a
 * holder exposing both. inflate creates the tree and passes it to bind, the only place instances
 * are made. bind finds the RecyclerView by ID or throws a NullPointerException naming
 * R.id.rvMenuPage.
 */
package com.belrabex.mo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrabex.mo.R;

public final class FragmentMenuPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvMenuPage;

  private FragmentMenuPageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvMenuPage) {
    this.rootView = rootView;
    this.rvMenuPage = rvMenuPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, it must be
    // non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_menu_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuPageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.rvMenuPage;
      RecyclerView rvMenuPage = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuPage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. A different root type surfaces as a ClassCastException
      // here, not as the missing-view error.
      return new FragmentMenuPageBinding((FrameLayout) rootView, rvMenuPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
