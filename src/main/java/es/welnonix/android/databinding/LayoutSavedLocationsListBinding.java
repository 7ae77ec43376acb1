/*
 * Binds the saved locations list layout, a ConstraintLayout root holding a RecyclerView and a
 * title text view. Both inflate overloads inflate the layout resource and send the root to bind.
 * bind finds the two children by id and throws a NullPointerException naming the first one
 * missing; otherwise it returns a binding exposing them as public fields.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class LayoutSavedLocationsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtOrderTitle;

  private LayoutSavedLocationsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtOrderTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.txtOrderTitle = txtOrderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSavedLocationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSavedLocationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The root is added to parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_saved_locations_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSavedLocationsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recyclerView is looked up first, so if both children are absent the message names
      // recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout id uses underscores, txt_order_title, while the field is txtOrderTitle. The
      // exception message shows the layout form.
      id = R.id.txt_order_title;
      TextView txtOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderTitle == null) {
        break missingId;
      }

      return new LayoutSavedLocationsListBinding((ConstraintLayout) rootView, recyclerView,
          txtOrderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
