/*
 * Binds a LinearLayout-rooted layout with a units list and its title. inflate builds the root,
 * optionally adds it to a parent and calls bind. bind finds the list first and then the title,
 * failing with a NullPointerException that names the first missing id. The root is cast to
 * LinearLayout.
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

public final class LayoutWidgetProductUnitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerProductUnits;

  @NonNull
  public final TextView textUnitsTitle;

  private LayoutWidgetProductUnitsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerProductUnits, @NonNull TextView textUnitsTitle) {
    this.rootView = rootView;
    this.recyclerProductUnits = recyclerProductUnits;
    this.textUnitsTitle = textUnitsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetProductUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and takes no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetProductUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the layout's own root rather than parent, so bind gets the right view. With
    // attachToParent true and parent null, addView throws.
    View root = inflater.inflate(R.layout.layout_widget_product_units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetProductUnitsBinding bind(@NonNull View rootView) {
    int id;
    // The break carries id to the throw. If recyclerProductUnits is present but textUnitsTitle is
    // not, id ends at R.id.textUnitsTitle.
    missingId: {
      id = R.id.recyclerProductUnits;
      RecyclerView recyclerProductUnits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProductUnits == null) {
        break missingId;
      }

      id = R.id.textUnitsTitle;
      TextView textUnitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textUnitsTitle == null) {
        break missingId;
      }

      // ClassCastException here if the view passed to bind is not a LinearLayout.
      return new LayoutWidgetProductUnitsBinding((LinearLayout) rootView, recyclerProductUnits,
          textUnitsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
