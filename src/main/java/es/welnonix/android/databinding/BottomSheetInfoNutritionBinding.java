/*
 * Wraps the bottom_sheet_info_nutrition layout, exposing its recyclerNutritions list, title text
 * and separator as final fields. An instance is created either by inflate followed by bind, or by
 * bind alone on an existing tree. bind finds the three children by id in a fixed order and returns
 * a binding only when none is missing, throwing otherwise. getRoot returns the LinearLayout the
 * tree was bound from. bind reaches it by a cast that throws ClassCastException if the layout's
 * root is another view type.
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

public final class BottomSheetInfoNutritionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerNutritions;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewSeparator;

  private BottomSheetInfoNutritionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerNutritions, @NonNull TextView textTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.recyclerNutritions = recyclerNutritions;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInfoNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout parameters from a container and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInfoNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_info_nutrition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInfoNutritionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup skip the return and fall through to the throw
    // below, with id still set to the view that was not found.
    missingId: {
      id = R.id.recyclerNutritions;
      RecyclerView recyclerNutritions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNutritions == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new BottomSheetInfoNutritionBinding((LinearLayout) rootView, recyclerNutritions,
          textTitle, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
