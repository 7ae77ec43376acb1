/*
 * Binds the fragment_product_combo_page layout, whose root is itself the LinearLayout exposed as
 * widgetsLinearHolder, so getRoot and that field return the same object and bind needs no child
 * lookup.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.welnonix.android.R;

public final class FragmentProductComboPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout widgetsLinearHolder;

  private FragmentProductComboPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout widgetsLinearHolder) {
    this.rootView = rootView;
    this.widgetsLinearHolder = widgetsLinearHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductComboPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductComboPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_combo_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductComboPageBinding bind(@NonNull View rootView) {
    // A null view is rejected here with a NullPointerException carrying the message "rootView",
    // since the annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the passed view is not a LinearLayout.
    LinearLayout widgetsLinearHolder = (LinearLayout) rootView;

    return new FragmentProductComboPageBinding((LinearLayout) rootView, widgetsLinearHolder);
  }
}
