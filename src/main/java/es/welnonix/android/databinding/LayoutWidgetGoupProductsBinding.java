/*
 * Binds the group products widget layout, a LinearLayout root holding a RecyclerView and a title
 * text view. Both inflate overloads inflate the layout resource and pass the root to bind. bind
 * looks up the two children by id and returns a binding with them in public fields, or throws a
 * NullPointerException naming the first missing id.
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

public final class LayoutWidgetGoupProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerSubproducts;

  @NonNull
  public final TextView textSubprodTitle;

  private LayoutWidgetGoupProductsBinding(@NonNull LinearLayout rootView,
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
  public static LayoutWidgetGoupProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetGoupProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. Attaching happens on the next lines only
    // when requested, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_widget_goup_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetGoupProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recyclerSubproducts is checked before textSubprodTitle. If both are absent, the exception
      // names recyclerSubproducts.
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

      // The root is cast only after both lookups succeed. A root that is not a LinearLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new LayoutWidgetGoupProductsBinding((LinearLayout) rootView, recyclerSubproducts,
          textSubprodTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
