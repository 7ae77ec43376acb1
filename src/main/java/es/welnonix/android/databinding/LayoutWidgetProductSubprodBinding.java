/*
 * Binds a LinearLayout-rooted layout with one list and its title text. inflate creates the root,
 * optionally attaches it to a parent and passes it to bind. bind requires both children, checking
 * the list first, and throws a NullPointerException naming the first missing id. The root is cast
 * to LinearLayout.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class LayoutWidgetProductSubprodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerSubproducts;

  @NonNull
  public final TextView textSubprodTitle;

  private LayoutWidgetProductSubprodBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerSubproducts, @NonNull TextView textSubprodTitle) {
    this.rootView = rootView;
    this.recyclerSubproducts = recyclerSubproducts;
    this.textSubprodTitle = textSubprodTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetProductSubprodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetProductSubprodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout's root, so bind receives and casts that root. A
    // true attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.layout_widget_product_subprod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetProductSubprodBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups must succeed. If recyclerSubproducts is missing, id stays at its id and
    // textSubprodTitle is never searched.
    missingId: {
      id = R.id.recyclerSubproducts;
      RecyclerView recyclerSubproducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSubproducts == null) {
        break missingId;
      }

      id = R.id.textSubprodTitle;
      TextView textSubprodTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubprodTitle == null) {
        break missingId;
      }

      // ClassCastException here if the root passed to bind is not a LinearLayout.
      return new LayoutWidgetProductSubprodBinding((LinearLayout) rootView, recyclerSubproducts,
          textSubprodTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
