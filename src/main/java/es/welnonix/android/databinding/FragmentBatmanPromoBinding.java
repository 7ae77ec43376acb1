/*
 * Binds a promo layout made of a ConstraintLayout holding a close image and a second image, both
 * required. The inflate methods create the view tree, and bind looks up the close image first,
 * then the second image. bind throws a NullPointerException naming the first of the two it cannot
 * find.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class FragmentBatmanPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is held here; any click handling for closing is set up by the code that uses the
   * binding.
   */
  @NonNull
  public final ImageView btClose;

  @NonNull
  public final ImageView ivBatman;

  private FragmentBatmanPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btClose, @NonNull ImageView ivBatman) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.ivBatman = ivBatman;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatmanPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatmanPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters; it is added to below, only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_batman_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatmanPromoBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, a break leaves it set to the view that was not
    // found.
    missingId: {
      id = R.id.btClose;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.ivBatman;
      ImageView ivBatman = ViewBindings.findChildViewById(rootView, id);
      if (ivBatman == null) {
        break missingId;
      }

      return new FragmentBatmanPromoBinding((ConstraintLayout) rootView, btClose, ivBatman);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
