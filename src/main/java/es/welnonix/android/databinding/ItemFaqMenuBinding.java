/*
 * Binds the item_faq_menu layout to its image, title and separator under a ConstraintLayout root.
 * inflate creates the tree and passes it to bind, which resolves the three children by id in order
 * and returns an immutable holder. If any child is missing, bind throws a NullPointerException
 * naming the first absent id.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.welnonix.android.R;

public final class ItemFaqMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final TextView tvMenuTitle;

  /**
   * The separator is a plain View, typed only as View.
   */
  @NonNull
  public final View vSeparator;

  private ItemFaqMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageMenu,
      @NonNull TextView tvMenuTitle, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.imageMenu = imageMenu;
    this.tvMenuTitle = tvMenuTitle;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView is called below instead, so the root still gets layout
    // params from parent. attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_faq_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block is exited early on the first null lookup, and the throw after it reports the id
    // stored last. With imageMenu present and tvMenuTitle absent, the error names tvMenuTitle.
    missingId: {
      id = R.id.imageMenu;
      ImageView imageMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageMenu == null) {
        break missingId;
      }

      id = R.id.tvMenuTitle;
      TextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException on this cast.
      return new ItemFaqMenuBinding((ConstraintLayout) rootView, imageMenu, tvMenuTitle, vSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
